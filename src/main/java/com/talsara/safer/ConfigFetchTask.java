/*
 * Runs fetchConfig off the calling thread and stores its status in owner.configStatus.
 */
package com.talsara.safer;

// MCS fetchConfig
final class ConfigFetchTask extends Thread {
	private SAFER owner;
	ConfigFetchTask(SAFER owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.configStatus = owner.fetchConfig(owner.mcsConfigUrl);
	}
};
