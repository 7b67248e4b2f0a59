package com.teldatia.clinician.util;

public class MathUtil {

    // Modulus that is never negative for a positive divisor
    public static int positiveMod(int a, int b) {
        // Example: positiveMod(-1, 5) is 4, while -1 % 5 is -1.
        int result = a % b;
        if (result < 0) {
            result += b;
        }
        return result;
    }

}
