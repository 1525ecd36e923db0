/*
 * Ordered stages of the story paywall trial, ending with Offer.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class StoryPaywallTrialStep {
    Step1,
    Step2,
    Step3,
    Step4,
    Offer;
}
