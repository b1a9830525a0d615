package ji;

/** Data-binding property ids of the price-compare bottom sheet model (PriceCompareOption). */
public final class BR {
    private BR() {}

    public static final int _all = 0;
    public static final int selectedState = 1;
}
