/*
 * A Hilt module in the singleton component that publishes one AppInitInfo, taken from
 * ApiWizard.getInstance(), and each of its sections as separate singleton bindings. Every section
 * provider takes the AppInitInfo binding as its input, so all sections come from the same object.
 * The Proposal provider goes one step further and reads from the Mypage binding. The providers for
 * Category, Proposal, UnderRepair and MyInfo substitute a default-constructed instance when the
 * field is null, while the other providers return the field as it is.
 */
package app.di

import com.renrito.data.AppInitInfo
import com.renrito.data.init.Advertising
import com.renrito.data.init.Affiliate
import com.renrito.data.init.AppConfiguration
import com.renrito.data.init.Category
import com.renrito.data.init.CultureTicket
import com.renrito.data.init.Delivery
import com.renrito.data.init.Mypage
import com.renrito.data.init.Search
import com.renrito.data.init.User
import com.renrito.data.init.WonderAirTel
import com.renrito.network.ApiWizard
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class )
@Module
object AppInitModule {

    @Singleton
    @Provides
    fun provideAppInitInfo(): AppInitInfo {
        // Because of @Singleton this is read once per component. If ApiWizard later replaces its
        // appInitInfo object, injected consumers keep the first one.
        return ApiWizard.getInstance().appInitInfo
    }

    @Singleton
    @Provides
    fun provideAppInitInfoAdvertising(appInitInfo: AppInitInfo): Advertising {
        return appInitInfo.advertising
    }

    @Singleton
    @Provides
    fun provideAppInitInfoAffiliate(appInitInfo: AppInitInfo): Affiliate {
        return appInitInfo.affiliate
    }

    @Singleton
    @Provides
    fun provideAppInitInfoCategory(appInitInfo: AppInitInfo): Category {
        // A null category becomes an empty Category(), so consumers can inject a non-null value.
        return appInitInfo.category ?: Category()
    }

    @Singleton
    @Provides
    fun provideAppInitInfoCultureTicket(appInitInfo: AppInitInfo): CultureTicket {
        return appInitInfo.cultureTicket
    }

    @Singleton
    @Provides
    fun provideAppInitInfoDelivery(appInitInfo: AppInitInfo): Delivery {
        return appInitInfo.delivery
    }

    @Singleton
    @Provides
    fun provideAppInitInfoMyPage(appInitInfo: AppInitInfo): Mypage {
        return appInitInfo.mypage
    }

    @Singleton
    @Provides
    fun provideAppInitInfoSearch(appInitInfo: AppInitInfo): Search {
        return appInitInfo.search
    }

    @Singleton
    @Provides
    fun provideAppInitInfoSuggest(myPageInfo: Mypage): Mypage.Proposal {
        return myPageInfo.proposal ?: Mypage.Proposal()
    }

    @Singleton
    @Provides
    fun provideAppInitInfoUnderRepair(appInitInfo: AppInitInfo): AppConfiguration.UnderRepair {
        // Only underRepair gets a default here; appConfiguration itself is dereferenced directly.
        return appInitInfo.appConfiguration.underRepair ?: AppConfiguration.UnderRepair()
    }

    @Singleton
    @Provides
    fun provideAppInitInfoUser(appInitInfo: AppInitInfo): User {
        return appInitInfo.user
    }

    @Singleton
    @Provides
    fun provideAppInitInfoUserInfo(appInitInfo: AppInitInfo): User.MyInfo {
        return appInitInfo.user.myInfo ?: User.MyInfo()
    }

    @Singleton
    @Provides
    fun provideAppInitInfoWonderAirTel(appInitInfo: AppInitInfo): WonderAirTel {
        return appInitInfo.wonderAirtel
    }
}
