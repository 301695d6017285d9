package com.norromex.utility.update;

import com.a.a.a.a_2;
import com.a.a.a.c;

class UpdateCheckCallback implements a_2 {

	final UpdateChecker controller;
	final String url;

	UpdateCheckCallback(UpdateChecker controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	// Handles the result of the smart update check
	@Override
	public void a(c checkupResult) {
		if (controller.activity == null) {
			return;
		}
		if (!controller.isSmartUpdateAllowed(controller.activity)) {
			return;
		}
		try {
			c result = checkupResult;
			if (result.a == 0) {
				if (!controller.enabled) {
					controller.showLatestVersionToast(controller.activity,
							"无可用升级");
				}
			} else if (result.a == 1) {
				if (result.b == 0) {
					controller.showUpgradeDialogNormalFirst(
							controller.activity, controller.pendingText
									+ "\n" + result.f, url);
				} else {
					controller.showUpgradeDialogSmartFirst(controller.activity,
							controller.pendingText, url);
				}
			} else if (result.a == 2) {
				long savingSize = result.e;
				String mbs = "" + savingSize / (1000 * 1000) + "."
						+ savingSize / (100 * 1000) % 10 + "M";

				String fixedContent = controller.pendingText + "\n使用91智能升级可以节省"
						+ mbs + "流量。";
				if (result.b == 0) {
					controller.showUpgradeDialogNormalFirst(controller.activity,
							fixedContent, url);
				} else if (result.b == 1) {
					controller.showUpgradeDialogCancelFirst(controller.activity,
							fixedContent, url);
				} else if (result.b == 2 || result.b == 3) {
					controller.showUpgradeDialogColored(controller.activity,
							fixedContent, url);
				}
			}

		} catch (Throwable throwable) {
		}
	}
}
