// Stand-in for the smart-update SDK's check callback: receives the check result on the main thread.
package com.a.a.a;

public interface a_2 {
	void a(c result);
}
