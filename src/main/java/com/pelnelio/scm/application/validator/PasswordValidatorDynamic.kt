package com.pelnelio.scm.application.validator

import com.pelnelio.scm.application.utils.Utility
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Each flag turns one rule on; a rule that is off counts as met in validate.
 */
class PasswordValidatorDynamic(
    private var minmax: Boolean = true,
    private var character: Boolean = true,
    private var number: Boolean = true,
    private var specialChar: Boolean = true,
    private var upperCase: Boolean = true
) {


    // to hold the Pattern
    private val pattern: Pattern

    // to hold the matcher;
    private var matcher: Matcher? = null

    /**
     * The lookaheads are joined in flag order and the whole-string rule .{min,max} goes after
     * them. With every flag off, only the trailing no-whitespace lookahead is left.
     */
    init {
        val regex = StringBuffer("")
        if (this.number) {
            regex.append("(?=.*\\d)")
        }
        if (this.character) {
            regex.append("(?=.*[a-z])")
        }
        if (this.upperCase) {
            regex.append("(?=.*[A-Z])")
        }
        if (this.specialChar) {
            regex.append("(?=.*[.-{}#?!*\$\\_%@^])")
        }
        if (this.minmax) {
            regex.append(
                String.format(
                    Locale.ENGLISH,
                    ".{%d,%d}",
                    Utility.defaultPasswordMinLength,
                    Utility.defaultPasswordMaxLength
                )
            )
        }
        regex.append("(?!.*\\s)")
        pattern = Pattern.compile(regex.toString())
    }


    fun isUnknownSpecialCharExists(password: String?):Boolean {
        return PasswordValidator.isAtLeastOneSpecialCharacter(password)
    }

    /**
     * The list is built in a fixed order and always holds five items, whatever the flags are.
     */
    fun getPasswordHints(password:String?):ArrayList<PasswordUserIdHint>{
        val items=arrayListOf<PasswordUserIdHint>()
        items.add(PasswordUserIdHint("Minimum 8 characters", PasswordValidator.isPasswordLengthVerified(password)))
        items.add(PasswordUserIdHint("At least 1 lowercase letter",PasswordValidator.isAtLeastOneLetter(password)))
        items.add(PasswordUserIdHint("At least 1 uppercase letter",(PasswordValidator.isAtLeastOneUpperCase(password))))
        items.add(PasswordUserIdHint("At least 1 number",PasswordValidator.isAtLeastOneNumber(password)))
        items.add(PasswordUserIdHint("At least 1 special character (@#$%*!_-)",(PasswordValidator.isAtLeastOneSpecialCharacter(password))))
        return items
    }

    /**
     * Validate password with regular expression
     *
     * @param password password for validation
     * @return true valid password, false invalid password
     */
    fun validate(password: String?): Boolean {

        val isNumValid = if(number) PasswordValidator.isAtLeastOneNumber(password)  else true
        val isLetterValid = if(character)PasswordValidator.isAtLeastOneLetter(password)  else true
        val isUpperCaseValid = if(upperCase)PasswordValidator.isAtLeastOneUpperCase(password)  else true
        val isSpecialValid = if(specialChar)PasswordValidator.isAtLeastOneSpecialCharacter(password)  else true
        val isPasswordLengthValid = if(minmax) PasswordValidator.isPasswordLengthVerified(password) else true
        // With both flags on, either a digit or a special char is enough; "Abcdefg1" and "Abcdefg!"
        // both pass if their length is in range. With one flag on, its rule must be met. If both
        // flags are off, this clause is true.
        return (if (number && specialChar) isNumValid || isSpecialValid else isNumValid && isSpecialValid) && isLetterValid && isUpperCaseValid && isPasswordLengthValid
    }
}
