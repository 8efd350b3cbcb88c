/*
 * Each constant's ordinal doubles as its spinner position, so the constants' order must match the
 * array's entries.
 */
package com.wellevel.lgnara.uplus.model;

/**
 * Login types, in the order of R.array.login_type.
 */
public enum LoginType {
    /** individual member: proof is the birthday */
    INDIVIDUAL,
    /** corporate member: proof is the company id */
    CORPORATE;

    public static LoginType fromPosition(int position) {
        // Out-of-range positions, such as -1 for no selection, give null instead of throwing.
        return position >= 0 && position < values().length ? values()[position] : null;
    }
}
