/*
 * Runs one deferred call that hands a stored int to either an AppMonitor or a
 * BarEditorPanelViewMediator.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewMediator;

public final class IndexedTargetRunnable implements Runnable {
	public final int selector;
	public final Object target;

	/**
	 * Arguments come as arg, selector, target. Selector 0 needs an AppMonitor target and any other
	 * value needs a BarEditorPanelViewMediator.
	 */
	public IndexedTargetRunnable(int arg, int selector, Object target) {
		this.selector = selector;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (this.selector) {
			default: {
				((BarEditorPanelViewMediator) this.target).setCurrentGear(this.arg);
				return;
			}
			case 0:
		}
		AppMonitor.dispatchOnLoad((AppMonitor) this.target, this.arg);
	}

	public final int arg;
}
