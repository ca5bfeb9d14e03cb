/*
 * Validates a batch of Validation objects and reports the outcome to up to five listener slots.
 * Each setListener overload fills its own slot, so several listeners can be set at once and all
 * are called. validate walks the list once, in order. A passing Validation has its field error
 * cleared and its value collected. A failing one contributes its first message, itself and a
 * ValidationError. The listeners are then called in a fixed order: OnValidateListener, nested
 * ValidationListener, top-level ValidationListener, ValidatorListener, ValidatorProvider.
 */
package com.pelnelio.scm.application.validator;

import android.content.Context;

import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the rules of each Validation, first failing rule wins. With an OnValidateListener, a nested
 * ValidationListener or no listener, each failing field shows its message and each passing field
 * is cleared; with the top-level ValidationListener or a ValidatorListener, passing fields are
 * cleared and the failures are handed to the listener to show.
 * Written in Java so that listeners may take the lists as List or MutableList.
 */
public class Validator {

    /**
     * Callers written against the Kotlin form pass Validator.Companion.
     */
    public static final Companion Companion = new Companion();

    private final Context context;

    private OnValidateListener onValidateListener;

    private ValidationListener validationListener;

    private com.pelnelio.scm.application.validator.ValidationListener errorListener;

    private ValidatorListener validatorListener;

    private ValidatorProvider validatorProvider;

    /**
     * Instances come only from the four factory methods, which are equivalent; each call gives a
     * fresh Validator with no listeners.
     */
    private Validator(Context context) {
        this.context = context;
    }

    public static Validator with(Context context) {
        return new Validator(context);
    }

    public static Validator getInstance(Context context) {
        return new Validator(context);
    }

    public static Validator getDefaultInstance(Context context) {
        return new Validator(context);
    }

    public static Validator createValidator(Context context) {
        return new Validator(context);
    }

    /**
     * Shows every error on its field.
     */
    public static void showError(List<ValidationError> errors) {
        // A null list is ignored rather than iterated.
        if (errors == null) {
            return;
        }
        for (ValidationError error : errors) {
            error.showError();
        }
    }

    public Validator setListener(OnValidateListener listener) {
        this.onValidateListener = listener;
        return this;
    }

    public Validator setListener(ValidationListener listener) {
        this.validationListener = listener;
        return this;
    }

    /**
     * The fully qualified name tells the top-level ValidationListener apart from the nested
     * interface of the same simple name.
     */
    public Validator setListener(com.pelnelio.scm.application.validator.ValidationListener listener) {
        this.errorListener = listener;
        return this;
    }

    public Validator setListener(ValidatorListener listener) {
        this.validatorListener = listener;
        return this;
    }

    public Validator setListener(ValidatorProvider listener) {
        this.validatorProvider = listener;
        return this;
    }

    public void validate(Validation... validations) {
        validate(Arrays.asList(validations));
    }

    public void validate(List<Validation> validations) {
        // Setting either the top-level ValidationListener or the ValidatorListener suppresses
        // showing for every listener. For example, with an OnValidateListener and a
        // ValidatorListener both set, the OnValidateListener still gets the messages, but fields
        // stay blank until Validator.showError runs.
        boolean showErrors = errorListener == null && validatorListener == null;
        // The four lists stay index-aligned with the input order; values is only handed out on
        // success.
        List<String> values = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        List<Validation> failed = new ArrayList<>();
        ArrayList<ValidationError> errors = new ArrayList<>();
        for (Validation validation : validations) {
            String message = validation.getFirstError();
            if (message == null) {
                // Clears a message left by an earlier validate call, so a corrected field stops
                // showing its old error.
                validation.showError(null);
                values.add(validation.getValue());
            } else {
                if (showErrors) {
                    validation.showError(message);
                }
                messages.add(message);
                failed.add(validation);
                errors.add(new ValidationError(validation, message));
            }
        }
        // An empty input list counts as success, so every listener gets its success call and
        // OnValidateListener gets an empty values list.
        boolean success = failed.isEmpty();
        if (onValidateListener != null) {
            if (success) {
                onValidateListener.onValidateSuccess(values);
            } else {
                onValidateListener.onValidateFailed(messages);
            }
        }
        if (validationListener != null) {
            if (success) {
                validationListener.onValidationSuccess();
            } else {
                validationListener.onValidationFailed(failed);
            }
        }
        if (errorListener != null) {
            if (success) {
                errorListener.onValidationSuccess();
            } else {
                errorListener.onValidationFailure(errors);
            }
        }
        if (validatorListener != null) {
            if (success) {
                validatorListener.onValidationSucceeded();
            } else {
                validatorListener.onValidationFailed(errors);
            }
        }
        if (validatorProvider != null) {
            if (success) {
                validatorProvider.isValid();
            } else {
                // On failure messages holds at least one entry, so index 0 is the message of the
                // first failing Validation in input order.
                validatorProvider.isInValid(messages.get(0));
            }
        }
    }

    public interface OnValidateListener {
        void onValidateSuccess(List<String> values);

        /**
         * The default does nothing, so a listener can implement only the success case.
         */
        default void onValidateFailed(List<String> errors) {
        }
    }

    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationFailed(List<Validation> validations);
    }

    /**
     * The companion object of the Kotlin form.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Forwards to the static factory, letting Kotlin-style Validator.Companion.with calls
         * compile.
         */
        public Validator with(Context context) {
            return Validator.with(context);
        }
    }
}
