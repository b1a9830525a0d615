/*
 * Reads locally stored recent deals, catalogs, stores and brands into request id lists. It runs
 * six fetchers concurrently in the producer scope and waits for all of them with awaitAll. It then
 * sends their non-null answers as one list with trySend, which does not suspend. Any throwable
 * closes the channel with that error. Either way, it then suspends until the channel closes.
 */
package com.renrito.history.recently

import app.recent.RecentDataManager
import app.recent.RecentStoreManager
import app.recent2.dealType
import app.recent3.RecentBrandDataManager
import app.recent3.RecentCatalogDataManager
import com.renrito.history.recently.data.Ids
import com.renrito.history.recently.data.RecentlyViewedStoreInfoReq
import com.renrito.recently.data.req.Links
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import log.Logger

class RecentlyDataProducer(
  private val includeWishExists: Boolean,
  private val viewModel: RecentlyViewedVM,
  private val recommendFlag: Boolean,
  private val withViewFlag: Boolean,
  private val extraFlag: Boolean,
) {
  suspend operator fun invoke(producerScope: ProducerScope<List<Any>>) {
    Logger.d("recently data flow", "callback flow")
    try {
      val recentList = RecentDataManager.getInstance().recentData
      ArrayList<Links>().also { list ->
        recentList.map {
          // Each recent entry adds one Links, with a type derived from its mode and type, in the
          // order of recentData.
          val dealId = it.dealId
          val dealType = app.recent2.dealType(it.mode, it.type)
          list.add(Links(dealId, dealType))
        }
      }.let { dealIdList ->
        val catalogList = RecentCatalogDataManager.getCatalogList()
        ArrayList<Ids>().also { catalogIds ->
          catalogList.map {
            catalogIds.add(Ids(it.catalogSeq, it.buyingConditionId))
          }
        }.let { catalogIdList ->
          val storeList = RecentStoreManager.getInstance().getList()
          ArrayList<RecentlyViewedStoreInfoReq>().also { partnerIds ->
            storeList.values.forEach {
              // Stores are tagged PARTNER and brands are tagged BRAND. They are kept as separate
              // lists for the wish-exists and store-info fetchers.
              partnerIds.add(RecentlyViewedStoreInfoReq("PARTNER", it.partnerIdEnc))
            }
          }.let { partnerIdList ->
            val brandList = RecentBrandDataManager.getBrandList()
            ArrayList<RecentlyViewedStoreInfoReq>().also { brandIds ->
              brandList.forEach {
                brandIds.add(RecentlyViewedStoreInfoReq("BRAND", it.brandStoreSeqEnc))
              }
            }.let { brandIdList ->
              listOf(
                producerScope.async { //찜한 상품 등록 여부
                  RecentlyViewedWishExistsFetcher(
                    includeWishExists,
                    dealIdList,
                    catalogIdList,
                    partnerIdList,
                    brandIdList,
                    viewModel
                  )
                },
                producerScope.async { //최근 본 상품(딜)
                  RecentlyViewedDealFetcher(recommendFlag, dealIdList, viewModel)
                },
                producerScope.async { //최근 본 상품(카탈로그)
                  RecentlyViewedCatalogFetcher(recommendFlag, catalogIdList, viewModel)
                },
                producerScope.async { //최근 본 매장(스토어 & 브랜드)
                  RecentlyViewedStoreInfoFetcher(withViewFlag, partnerIdList, brandIdList, viewModel)
                },
                producerScope.async {
                  // The recommend and with-view fetchers both take dealIdList and all three flags.
                  RecentlyViewedRecommendFetcher(recommendFlag, withViewFlag, extraFlag, dealIdList, viewModel)
                },
                producerScope.async { //최근 본 상품 담은 고객님을 위한 추천 상품
                  RecentlyWithViewedRecommendFetcher(recommendFlag, withViewFlag, extraFlag, dealIdList, viewModel)
                },
              ).awaitAll().let { result ->
                // A fetcher that made no request gives null; the mapper matches answers by type.
                producerScope.trySend(result.filterNotNull())
              }
            }
          }
        }
      }
    } catch (e: Throwable) {
      // A fetcher failure raised through awaitAll also lands here, so the flow's error handler
      // receives it.
      producerScope.close(e)
    }
    // Runs after both success and failure, keeping the producer alive until the channel closes or
    // the collector cancels, and then runs RecentlyFlowCloser.
    producerScope.awaitClose(RecentlyFlowCloser(producerScope))
  }

}
