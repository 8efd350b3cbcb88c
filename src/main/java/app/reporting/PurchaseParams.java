/*
 * Holds a purchase's amount, currency, extra Bundle parameters and a ParameterStore in final
 * fields set by the constructor, with no null checks; the Bundle itself stays mutable.
 */
package app.reporting;

import android.os.Bundle;

import app.util5.ParameterStore;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Encapsulates purchase-related parameters.
 */
public final class PurchaseParams {
    public final BigDecimal amount;
    public final Currency currency;
    public final Bundle parameters;
    public final ParameterStore source;

    public PurchaseParams(BigDecimal amount, Currency currency, Bundle parameters, ParameterStore source) {
        this.amount = amount;
        this.currency = currency;
        this.parameters = parameters;
        this.source = source;
    }
}
