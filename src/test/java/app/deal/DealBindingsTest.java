/*
 * Checks how DealBindings.bindWpickBannerDealOriginalPrice sets up a TextView from a Deal, using
 * Robolectric for the Android views. Each case builds a Deal with deal() and binds it into a fresh
 * TextView with bind(). It then reads back the view's visibility, its formatted text and its
 * strike-through paint flag.
 */
package app.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.renrito.data.Deal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The WPick banner deal cell's struck-through original price (bindWpickBannerDealOriginalPrice). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealBindingsTest {
    /**
     * Only the discount type, sale price and original price are set. Every other Deal field keeps
     * its constructor value.
     */
    private static Deal deal(String discountType, long salePrice, long priceOrg) {
        Deal deal = new Deal();
        deal.setDiscountType(discountType);
        deal.setSalePrice(salePrice);
        deal.setPriceOrg(priceOrg);
        return deal;
    }

    private static TextView bind(Deal deal) {
        // A new view per call means no visibility or paint flags carry over from one case to the
        // next.
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        DealBindings.bindWpickBannerDealOriginalPrice(view, deal);
        return view;
    }

    @Test
    public void originalPriceShowsOnlyWhenItDiffersFromTheShownPrice() {
        // The sale price 25000 and original 30000 differ, so the original shows as "30,000", with
        // grouping commas and struck through.
        TextView plain = bind(deal("", 25000, 30000));
        assertEquals(View.VISIBLE, plain.getVisibility());
        assertEquals("30,000", plain.getText().toString());
        assertTrue((plain.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // With equal prices there is nothing to contrast, so the view is GONE.
        assertEquals(View.GONE, bind(deal("", 30000, 30000)).getVisibility());
        // FIN/IMM deals strike through the sale price unless it is masked.
        assertEquals("19,900", bind(deal("FIN", 19900, 0)).getText().toString());
    }
}
