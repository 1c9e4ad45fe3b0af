/*
 * Wraps float arithmetic in BigDecimal and returns the BigDecimal result. divideTo rounds to two
 * decimals; the other methods keep full precision. multiplyTo builds its operands from each
 * float's decimal string, so 0.1f enters as 0.1, while the others use the float's exact binary
 * value.
 */
package com.calbedor.main.discovery.view.chartview;

import java.math.BigDecimal;

public class FloatMathUtil {
    public static BigDecimal divideTo(float num1, float num2){
        BigDecimal bigNum1 = new BigDecimal(num1);
        BigDecimal bigNum2 = new BigDecimal(num2);
        // Scale 2, rounding half-up: 20/4 gives 5.00 and 10/3 gives 3.33. A zero divisor throws
        // ArithmeticException.
        return  bigNum1.divide(bigNum2,2,BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal plusTo(float num1, float num2){
        BigDecimal bigNum1 = new BigDecimal(num1);
        BigDecimal bigNum2 = new BigDecimal(num2);
        return  bigNum1.add(bigNum2);
    }

    public static BigDecimal subtractTo(float num1, float num2){
        BigDecimal bigNum1 = new BigDecimal(num1);
        BigDecimal bigNum2 = new BigDecimal(num2);
        return  bigNum1.subtract(bigNum2);
    }

    public static BigDecimal multiplyTo(float num1, float num2){
        BigDecimal bigNum1 = new BigDecimal(num1 + "");
        BigDecimal bigNum2 = new BigDecimal(num2 + "");
        return  bigNum1.multiply(bigNum2);
    }
}
