// Stand-in for the smart-update SDK's download listener; all calls come on the main thread.
package com.a.a.a;

public interface b_2 {
	/** Download finished. */
	void a();

	/** Download started; total is the length in bytes (-1 when unknown). */
	void a(long total);

	/** Progress: current of total bytes. */
	void a(long current, long total);

	/** Download failed. */
	void b();

	/** Download stopped. */
	void c();

	/** Other or idle state. */
	void d();
}
