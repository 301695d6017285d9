/*
 * Receives the check result and drops it if the checker has no activity or smart update is not
 * allowed. Otherwise it uses result fields a and b to choose between a toast and one of four
 * upgrade dialogs, with pendingText as the dialog body. Any Throwable raised along the way is
 * swallowed.
 */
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
			if (checkupResult.a == 0) {
				if (!controller.enabled) {
					controller.showLatestVersionToast(controller.activity,
							"无可用升级");
				}
			} else if (checkupResult.a == 1) {
				if (checkupResult.b == 0) {
					controller.showUpgradeDialogNormalFirst(
							controller.activity, controller.pendingText
									+ "\n" + checkupResult.f, url);
				} else {
					controller.showUpgradeDialogSmartFirst(controller.activity,
							controller.pendingText, url);
				}
			} else if (checkupResult.a == 2) {
				long savingSize = checkupResult.e;
				// Truncates to one decimal place in decimal megabytes, e.g. e = 2,345,678 gives 2
				// and 23 % 10 = 3, so "2.3M".
				String mbs = "" + savingSize / (1000 * 1000) + "."
						+ savingSize / (100 * 1000) % 10 + "M";

				String fixedContent = controller.pendingText + "\n使用91智能升级可以节省"
						+ mbs + "流量。";
				if (checkupResult.b == 0) {
					controller.showUpgradeDialogNormalFirst(controller.activity,
							fixedContent, url);
				} else if (checkupResult.b == 1) {
					controller.showUpgradeDialogCancelFirst(controller.activity,
							fixedContent, url);
				} else if (checkupResult.b == 2 || checkupResult.b == 3) {
					controller.showUpgradeDialogColored(controller.activity,
							fixedContent, url);
				}
			}

		} catch (Throwable throwable) {
		}
	}
}
