/*
 * Groups the app's string and integer codes into nested interfaces, one per domain: bank account
 * kinds, charger levels, comparison modes, meter and unit codes, usage durations and
 * payment-method actions. Each interface repeats its values in a singleton Companion reached
 * through COMPANION, and both copies must stay equal. Several groups reuse the same short code for
 * different things, so a value only has meaning together with the group it came from.
 */
package com.pelnelio.scm.module.common.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {

    /**
     * Eagerly built singleton; AppConstants holds no state, so the instance only gives callers a
     * handle to the class.
     */
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();

    /**
     * The codes are 0, 1 and 4, with 2 and 3 unused, so code that loops over or indexes by these
     * values must not assume a contiguous range.
     */
    public interface ACHConstants {
        public static final int ACH_BUSINESS_CHECKING = 4;
        public static final int ACH_PERSONAL_CHECKING = 0;
        public static final int ACH_PERSONAL_SAVING = 1;
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        /**
         * Repeats the ACH codes as int constants; its $$INSTANCE is created once when the class
         * initializes and is exposed through COMPANION.
         */
        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();

            public static final int ACH_BUSINESS_CHECKING = 4;

            public static final int ACH_PERSONAL_CHECKING = 0;

            public static final int ACH_PERSONAL_SAVING = 1;

            private Companion() {
            }
        }
    }

    /**
     * Holds one annotation type, which is declared without elements.
     */
    public interface Annotations {

        /**
         * RUNTIME retention keeps the annotation in class files where reflection can read it,
         * unlike ReviewType, which is dropped after compiling.
         */
        @Retention(RetentionPolicy.RUNTIME)
        public @interface UsageDurationModeAnn {
        }
    }

    /**
     * Values are case-sensitive strings; DCFAST maps to "DC", not to its field name.
     */
    public interface ChargerType {
        @NotNull
        public static final String ALL = "All";
        @NotNull
        public static final String DCFAST = "DC";
        @NotNull
        public static final String LEVEL1 = "Level1";
        @NotNull
        public static final String LEVEL2 = "Level2";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String ALL = "All";
            @NotNull
            public static final String DCFAST = "DC";
            @NotNull
            public static final String LEVEL1 = "Level1";
            @NotNull
            public static final String LEVEL2 = "Level2";

            private Companion() {
            }
        }
    }

    /**
     * Shares names with CompareTypes but not values: COMPARE_ZIP is "1" here and "3" there, and
     * COMPARE_UTILITY is "2" here and "4" there, so the two sets cannot be swapped.
     */
    public interface CompareGraphTypes {
        @NotNull
        public static final String COMPARE_UTILITY = "2";
        @NotNull
        public static final String COMPARE_ZIP = "1";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();

            @NotNull
            public static final String COMPARE_UTILITY = "2";
            @NotNull
            public static final String COMPARE_ZIP = "1";

            private Companion() {
            }
        }
    }

    /**
     * The four codes, "1" to "4", are held as strings, so values read from input must be matched
     * with equals rather than ==.
     */
    public interface CompareTypes {
        @NotNull
        public static final String COMPARE_ALL = "1";
        @NotNull
        public static final String COMPARE_ME = "2";
        @NotNull
        public static final String COMPARE_UTILITY = "4";
        @NotNull
        public static final String COMPARE_ZIP = "3";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String COMPARE_ALL = "1";
            @NotNull
            public static final String COMPARE_ME = "2";
            @NotNull
            public static final String COMPARE_UTILITY = "4";
            @NotNull
            public static final String COMPARE_ZIP = "3";

            private Companion() {
            }
        }
    }

    /**
     * The single demand unit is upper-case "KW", distinct from the "kWh" spelling in
     * UsageGraphUnitType.
     */
    public interface DemandGraphUnitType {
        @NotNull
        public static final String KW = "KW";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();

            @NotNull
            public static final String KW = "KW";

            private Companion() {
            }
        }
    }

    /**
     * Electric, gas and water use "E", "G" and "W" exactly as UsageMeterType does; "EV" and "PV"
     * are two-letter codes that only this group defines.
     */
    public interface MeterTypes {
        @NotNull
        public static final String ELECTRIC_VEHICLE = "EV";
        @NotNull
        public static final String GAS = "G";
        @NotNull
        public static final String POWER = "E";
        @NotNull
        public static final String SOLAR = "PV";
        @NotNull
        public static final String WATER = "W";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String ELECTRIC_VEHICLE = "EV";
            @NotNull
            public static final String GAS = "G";
            @NotNull
            public static final String POWER = "E";
            @NotNull
            public static final String SOLAR = "PV";
            @NotNull
            public static final String WATER = "W";

            private Companion() {
            }
        }
    }

    /**
     * The codes are 1 to 3 with 0 unassigned, so an int field left at its default of 0 matches no
     * mode.
     */
    public interface PaymentMethodMode {
        public static final int ADD = 3;
        public static final int DELETE = 2;
        public static final int UPDATE = 1;
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();

            public static final int ADD = 3;

            public static final int DELETE = 2;

            public static final int UPDATE = 1;

            private Companion() {
            }
        }
    }

    /**
     * MINUTE is "MI" and MONTHLY is "M", so a startsWith check on "M" would match both; only exact
     * equality tells them apart.
     */
    public interface UsageDurationMode {
        @NotNull
        public static final String BI_MONTHLY = "B";
        @NotNull
        public static final String DAILY = "D";
        @NotNull
        public static final String HOURLY = "H";
        @NotNull
        public static final String INTERVAL = "I";
        @NotNull
        public static final String MINUTE = "MI";
        @NotNull
        public static final String MONTHLY = "M";
        @NotNull
        public static final String SEASONAL = "S";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String BI_MONTHLY = "B";
            @NotNull
            public static final String DAILY = "D";
            @NotNull
            public static final String HOURLY = "H";
            @NotNull
            public static final String INTERVAL = "I";
            @NotNull
            public static final String MINUTE = "MI";
            @NotNull
            public static final String MONTHLY = "M";
            @NotNull
            public static final String SEASONAL = "S";

            private Companion() {
            }
        }
    }

    public interface UsageGraphDurationMode {
        @NotNull
        public static final String BI_MONTHLY = "B";
        @NotNull
        public static final String DAILY = "DA";
        @NotNull
        public static final String HOURLY = "HH";
        @NotNull
        public static final String INTERVAL = "I";
        @NotNull
        public static final String MINUTE = "IN";
        @NotNull
        public static final String MONTHLY = "MO";
        @NotNull
        public static final String SEASONAL = "S";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String BI_MONTHLY = "B";
            @NotNull
            public static final String DAILY = "DA";
            @NotNull
            public static final String HOURLY = "HH";
            @NotNull
            public static final String INTERVAL = "I";
            @NotNull
            public static final String MINUTE = "IN";
            @NotNull
            public static final String MONTHLY = "MO";
            @NotNull
            public static final String SEASONAL = "S";

            private Companion() {
            }
        }
    }

    /**
     * The unit labels differ from UsageUnitType: KWH is "kWh" here and "K" there, DOLLAR is
     * "Dollar" against "D", and only GAL shares "G".
     */
    public interface UsageGraphUnitType {
        @NotNull
        public static final String CCF = "CCF";
        @NotNull
        public static final String DOLLAR = "Dollar";
        /**
         * GAL here equals GAS in MeterTypes and UsageMeterType, all "G", so the group decides the
         * meaning.
         */
        @NotNull
        public static final String GAL = "G";
        @NotNull
        public static final String HCF = "HCF";
        @NotNull
        public static final String KWH = "kWh";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String CCF = "CCF";
            @NotNull
            public static final String DOLLAR = "Dollar";
            @NotNull
            public static final String GAL = "G";
            @NotNull
            public static final String HCF = "HCF";
            @NotNull
            public static final String KWH = "kWh";

            private Companion() {
            }
        }
    }

    /**
     * A subset of MeterTypes covering electric, gas and water, with identical codes.
     */
    public interface UsageMeterType {
        @NotNull
        public static final String ELECTRIC = "E";
        @NotNull
        public static final String GAS = "G";
        @NotNull
        public static final String WATER = "W";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String ELECTRIC = "E";
            @NotNull
            public static final String GAS = "G";
            @NotNull
            public static final String WATER = "W";

            private Companion() {
            }
        }
    }

    /**
     * One-letter codes in which HCF is "W", the same letter as WATER in UsageMeterType, and CCF is
     * "C", so the letters are not simply the unit names' initials.
     */
    public interface UsageUnitType {
        @NotNull
        public static final String CCF = "C";
        @NotNull
        public static final String DOLLAR = "D";
        @NotNull
        public static final String GAL = "G";
        @NotNull
        public static final String HCF = "W";
        @NotNull
        public static final String KWH = "K";
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        /**
         * Mirrors the outer values, as in every group; an edit to one copy needs the same edit in
         * the other.
         */
        public static final class Companion {
            static final Companion $$INSTANCE = new Companion();
            @NotNull
            public static final String CCF = "C";
            @NotNull
            public static final String DOLLAR = "D";
            @NotNull
            public static final String GAL = "G";
            @NotNull
            public static final String HCF = "W";
            @NotNull
            public static final String KWH = "K";

            private Companion() {
            }
        }
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private AppConstants() {
    }
}
