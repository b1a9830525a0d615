/*
 * Contract that generatedComponent() is cast to, so that it can inject a RepairActivity's members.
 */
package com.renrito.intro.repair;

public interface RepairActivityInjector {
	void injectRepairActivity(RepairActivity repairActivity);
}
