/*
 * Sets RepairActivity's repairInfo field from a Provider of AppConfiguration.UnderRepair, calling
 * the provider afresh on each injectMembers call.
 */
package com.renrito.intro.repair;

import com.renrito.data.init.AppConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairActivity_MembersInjector implements MembersInjector<RepairActivity> {
	private final Provider<AppConfiguration.UnderRepair> repairInfoProvider;

	public RepairActivity_MembersInjector(Provider<AppConfiguration.UnderRepair> repairInfoProvider) {
		this.repairInfoProvider = repairInfoProvider;
	}

	public static MembersInjector<RepairActivity> create(Provider<AppConfiguration.UnderRepair> repairInfoProvider) {
		return new RepairActivity_MembersInjector(repairInfoProvider);
	}

	/**
	 * Writes the field directly, so it can be called without a provider; the field must be visible
	 * within this package.
	 */
	public static void injectRepairInfo(RepairActivity instance, AppConfiguration.UnderRepair repairInfo) {
		instance.repairInfo = repairInfo;
	}

	@Override
	public void injectMembers(RepairActivity instance) {
		injectRepairInfo(instance, repairInfoProvider.get());
	}
}
