/*
 * Checks StringUtils and RegexUtils ID-card and mobile-number rules. The 18-digit valid case and
 * two bad ones are built by card(), which computes the check digit itself, so a failure points at
 * the rule under test rather than at a mistyped digit.
 */
package com.ky.loanflower.tools.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ID card and phone rules the registration dialog rests on.
 */
public class IdCardAndPhoneRulesTest {

    /** Appends the check digit of GB 11643 (weights 2^(17-i) mod 11), worked out here. */
    private static String card(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weight of position i is 2^(17-i) mod 11, e.g. i = 0 gives 2^17 mod 11 = 7.
            sum += (first17.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The remainder indexes this string: remainder 0 gives '1' and 2 gives 'X', as for the
        // valid number here.
        return first17 + "10X98765432".charAt(sum % 11);
    }

    @Test
    public void idCardAndPhoneRules() {
        String valid = card("11010519491231002");
        assertEquals("11010519491231002X", valid);
        assertEquals("YES", StringUtils.IDCardValidate(valid));
        assertEquals("YES", StringUtils.IDCardValidate(valid.toLowerCase()));
        // The 15-digit form has no century and no check digit, and it is accepted too.
        assertEquals("YES", StringUtils.IDCardValidate("110105491231002"));
        assertTrue(RegexUtils.isIDCard18(valid));
        // Wrong check digit, wrong length, a letter inside, 30 February, a birthday to come.
        for (String bad : new String[]{"110105194912310021", "1101051949123100", "1101051949123100AX",
                card("11010519490230002"), card("11010530000101002")}) {
            // The bad number is the failure message, so a wrong acceptance names it.
            assertNotEquals(bad, "YES", StringUtils.IDCardValidate(bad));
        }
        assertFalse(RegexUtils.isIDCard18("01010519491231002X"));
        // Refused although card() gave it a correct check digit.
        assertFalse(RegexUtils.isIDCard18(card("11010518800101002")));

        for (String phone : new String[]{"13800000001", "19912345678"}) {
            assertTrue(RegexUtils.isMobileExact(phone) && StringUtils.isMobileNO(phone));
        }
        // Prefix 12, ten digits, twelve digits and the empty string all fail both checks.
        for (String phone : new String[]{"12800000001", "1380000000", "138000000012", ""}) {
            assertFalse(phone, RegexUtils.isMobileExact(phone) || StringUtils.isMobileNO(phone));
        }
        // Only isMobileNO is tried with null.
        assertFalse(StringUtils.isMobileNO(null));
    }
}
