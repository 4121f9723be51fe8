package com.alnovia.auto.systemuiplugin.systembar;

import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewMediator;

/**
 * Selector 0 passes arg to AppMonitor.dispatchOnLoad. Any other value sets the gear on a
 * BarEditorPanelViewMediator. A target of the wrong type throws ClassCastException.
 */
public final class IndexedTargetRunnable implements Runnable {
	public final int selector;
	public final Object target;

	public IndexedTargetRunnable(int n, int selector, Object object) {
		this.selector = selector;
		this.target = object;
		this.arg = n;
	}

	@Override
	public final void run() {
		int n = this.selector;
		int n2 = this.arg;
		Object object = this.target;
		switch (n) {
			default: {
				((BarEditorPanelViewMediator) object).setCurrentGear(n2);
				return;
			}
			// Falls out of the switch into the AppMonitor call below.
			case 0:
		}
		AppMonitor.dispatchOnLoad((AppMonitor) object, n2);
	}

	public final int arg;
}
