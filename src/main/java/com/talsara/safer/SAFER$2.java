package com.talsara.safer;

// MCS fetchConfig
final class SAFER$2 extends Thread {
	private SAFER owner;
	SAFER$2(SAFER owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// fetchConfig returns 1 on success and 0 on any caught failure. Either value ends the
		// SAFER$1 wait loop.
		owner.configStatus = owner.fetchConfig(owner.mcsConfigUrl);
	}
};
