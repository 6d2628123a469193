/*
 * Declares the callbacks a motion listener receives: a two-tap, a tilt given in roll degrees, and
 * gyro panning with Y and Z values.
 */
package com.privenex.office.baseframe.gestureproc.porting;

import android.content.Context;

public class EvAdvanceMotionDetector {
	public interface OnEvMotionListener {
		public void	onMotionTwoTapping();
		public void	onMotionTilt(int nRollDeg);
		public void	onMotionPanningGyro(int GYRO_Y, int GYRO_Z);
	}

	public EvAdvanceMotionDetector(Context context, OnEvMotionListener OnMotionListener) {
		
	}

	public void	Motionfinalize() {
	}
}
