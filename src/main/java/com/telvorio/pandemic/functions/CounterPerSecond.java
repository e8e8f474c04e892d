/*
 * Counts Update calls and, once more than a second has passed, prints the tally with the message,
 * then resets the count and the clock.
 */
package com.telvorio.pandemic.functions;

public final class CounterPerSecond {
	static long mTime = System.currentTimeMillis();
	static int mCounts = 0;
	public static void Update(String Message)
	{
		mCounts ++;
		if (mTime + 1000 < System.currentTimeMillis())
		{
			System.out.println (Message + " : " + mCounts + " P/S");
			mCounts =0;
			mTime = System.currentTimeMillis();
		}
	}
}
