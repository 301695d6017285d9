/*
 * Launches the app against seeded config JSON and reads back what AppConfig stored and how the
 * shop uses it. The first test gives a full valid document; the second gives a truncated document
 * and then one with wrong-typed values, checking which defaults hold.
 */
package com.norromex.noonedie;

import android.widget.ListView;
import android.widget.TextView;

import com.norromex.noonedie.codec.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigTest {
	@Test
	public void configFlagsAndShopItemsAreStoredAndUsed() throws Exception {
		// Flags are the strings "true" and "false", channel settings are arrays, and two shop
		// items replace the default list.
		MainActivity activity = Host.launchWithConfig("{\"specialMarket\":[\"standin\"],\"verifying_1\":[\"other\"],"
				+ "\"wallBomb\":\"false\",\"showAlipay\":\"true\",\"endWall\":\"true\",\"smartUpdate\":\"false\","
				+ "\"spotChannel\":[\"standin\"],\"shopBomb\":[{\"num\":7,\"price\":2.5},{\"num\":30,\"price\":6.0}]}");
		AppConfig config = AppConfig.getInstance();
		assertTrue(config.isSpecialMarket());
		assertTrue(config.isMarketOK());
		// The stored preference is read with a true default, so only a stored false passes.
		assertFalse(config.prefs.getBoolean("wallBomb", true));
		assertTrue(config.isEndWall());
		assertTrue(config.isShowSpot());
		assertFalse(config.isSmartUpdate());

		// showBombDialog opens the shop directly; its list has one row per config item.
		activity.showBombDialog();
		ListView list = (ListView) activity.bombDialog.findViewById(R.id.bomb_shop_list);
		assertEquals(2, list.getAdapter().getCount());
		TextView label = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.shop_item_label);
		assertTrue(label.getText().toString().startsWith("30个炸弹"));
	}

	@Test
	public void brokenOrMalformedConfigKeepsDefaults() throws Exception {
		// The closing brace is missing, so nothing is stored: the marketOK key stays absent and
		// each getter returns its default.
		Host.launchWithConfig("{\"smartUpdate\":\"true\"");
		AppConfig config = AppConfig.getInstance();
		assertFalse(config.prefs.contains("marketOK"));
		assertTrue(config.isSmartUpdate() && config.isShowAlipay() && config.isMarketOK());
		assertFalse(config.isEndWall() || config.isShowSpot());
		assertEquals(5, config.getShopItems().size());

		// Values of the wrong type count as absent; one bad shop item drops them all.
		Host.launchWithConfig("{\"smartUpdate\":true,\"showAlipay\":false,\"spotChannel\":\"standin\","
				+ "\"verifying_1\":[\"standin\"],\"shopBomb\":[{\"num\":7,\"price\":2.5},{\"num\":\"8\",\"price\":3.5}]}");
		config = AppConfig.getInstance();
		// After this well-formed document, smartUpdate and marketOK read false and showSpot is
		// stored false, while showAlipay stays true.
		assertFalse(config.isSmartUpdate() || config.prefs.getBoolean("showSpot", true) || config.isMarketOK());
		assertTrue(config.isShowAlipay());
		List items = config.getShopItems();
		assertEquals(5, items.size());
		assertEquals(3, ((ShopItem) items.get(0)).count);
	}
}
