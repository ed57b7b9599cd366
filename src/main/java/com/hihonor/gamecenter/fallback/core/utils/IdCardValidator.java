/*
 * Validates an ID number by weighting each of the first 17 digits, summing the results, and using
 * the sum mod 11 as an index into CHECKS.
 */
package com.hihonor.gamecenter.fallback.core.utils;

/**
 * The national ID number rule: 18 characters, 17 digits and a check character (a digit or X, in
 * either case) computed from the digits with the standard weights.
 */
public final class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardValidator() {
    }

    public static boolean isValid(String idCard) {
        if (idCard == null || idCard.length() != 18) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            // Any non-digit in the first 17 places fails at once.
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * WEIGHTS[i];
        }
        // A sum of 167 gives 167 % 11 = 2, so the last character must be X or x.
        return Character.toUpperCase(idCard.charAt(17)) == CHECKS[sum % 11];
    }
}
