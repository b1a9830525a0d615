package com.renrito.category.npcategorylist.data;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The NP list's recommended deals: one deal (its name and deal id) counts once in a set, whatever its price. */
public class CategoryRecommendDealTest {

    private static CategoryRecommendDeal deal(long salePrice) {
        CategoryRecommendDeal deal = new CategoryRecommendDeal();
        deal.setRepresentativeName("Rice 10kg");
        deal.setLinkInfo("7001");
        deal.setSalePrice(salePrice);
        return deal;
    }

    @Test
    public void aDealWithANewPriceIsTheSameDealInASet() {
        CategoryRecommendDeal before = deal(31900L), after = deal(29900L);
        assertEquals(before, after);
        assertEquals(1, new HashSet<>(List.of(before, after)).size());
    }
}
