/*
 * Holds review state for two flows: a main flow with three Review steps and a payment flow with
 * one, grouped under one ReviewInduction object. Field initializers build both groups, and each
 * group's constructor builds its Review objects. A fresh instance therefore hands out non-null
 * steps until a setter replaces them.
 */
package com.renrito.network.api.data.review;

public class ReviewInduction {

    /**
     * Passing this gives Main a link to its owner; a Main passed in later through setMain keeps
     * whatever owner it was built with.
     */
    private Main mMain = new Main(ReviewInduction.this);

    private Payment mPayment = new Payment(ReviewInduction.this);

    public Main getMain() {
        return mMain;
    }

    public void setMain(Main mMain) {
        this.mMain = mMain;
    }

    public Payment getPayment() {
        return mPayment;
    }

    public void setPayment(Payment mPayment) {
        this.mPayment = mPayment;
    }

    /**
     * Static nested class, so the link to the owner is stored explicitly in induction and is not
     * implicit.
     */
    public static class Main {
        final ReviewInduction induction;

        public Main(ReviewInduction induction) {
            this.induction = induction;
            this.mStep1 = new Review();
            this.mStep21 = new Review();
            this.mStep22 = new Review();
        }

        Review mStep1;
        Review mStep21;
        Review mStep22;

        public Review getStep1() {
            return mStep1;
        }

        public void setStep1(Review step1) {
            this.mStep1 = step1;
        }

        public Review getStep21() {
            return mStep21;
        }

        public void setStep21(Review step21) {
            this.mStep21 = step21;
        }

        public Review getStep22() {
            return mStep22;
        }

        public void setStep22(Review step22) {
            this.mStep22 = step22;
        }
    }

    /**
     * Same pattern as Main, but with a single step created in the constructor.
     */
    public static class Payment {
        final ReviewInduction induction;

        public Payment(ReviewInduction induction) {
            this.induction = induction;
            this.mStep1 = new Review();
        }

        Review mStep1;

        public Review getStep1() {
            return mStep1;
        }

        public void setStep1(Review step1) {
            this.mStep1 = step1;
        }
    }


}
