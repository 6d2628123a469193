/*
 * Polls owner.configStatus every 100 ms while it is -1, the value that means the fetch has not yet
 * stored a result. It then writes the config file and posts INIT_DONE_MESSAGE to the owner's
 * handler.
 */
package com.talsara.safer;

// MCS write Config to internal storage
final class ConfigWriteTask extends Thread {
	private SAFER owner;
	ConfigWriteTask(SAFER owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		while(owner.configStatus == -1) {
			try {
				synchronized(this) {
					wait(100);
				}
			} catch(InterruptedException e) {
				// An interrupt is only logged; the loop keeps polling until the status changes.
				ScreenCaptureMonitor.writeLog(owner.context.getPackageName(), ":SAFER:init InterruptedException: " + e.getMessage());
			}
		}

		// Internal Storage에 Config file 작성
		owner.writeConfigFile();
		
		// 완료 후 메시지 전송 (init done message)
		ScreenCaptureMonitor.sendMessage(owner.saferHandler, SAFER.INIT_DONE_MESSAGE, null);
	}
};
