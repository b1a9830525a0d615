/*
 * Gson-mapped description of one authenticator: its index, identifiers, algorithms, protection and
 * verification codes, display settings, flags and supported versions. Numeric and flag fields are
 * boxed types, so Gson leaves them null when a key is missing. Their getters return primitives, so
 * each one unboxes its field and needs that field to be set first. Parsing uses the shared
 * GsonProvider instance, while output uses a new default Gson that leaves out null fields.
 */
package com.dalleria.oms.asm.command;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.priretec.fido.model.DisplayPngCharacteristicsDescriptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.oms.asm.utility.StringDecoderPc;
import com.dalleria.oms.auth.helper.StringResolver;

import java.util.Arrays;

public class AuthenticatorInfo{

    /**
     * Boxed so that a missing JSON key leaves it null instead of zero; getAuthenticatorIndex
     * unboxes it.
     */
    private Short authenticatorIndex;
    private String description;
    private String   aaid;
    private String   assertionScheme;
    /**
     * Short like the protection codes, while attachmentHint and userVerification below are Integer
     * and go through int accessors.
     */
    private Short authenticationAlgorithm;
    private Short    tcDisplay;
    private String   tcDisplayContentType;
    /**
     * Read through getAttachmentHint as an int, so this must be non-null when that getter is
     * called.
     */
    private Integer  attachmentHint;
    private Integer   userVerification;
    private Short keyProtection;
    private Short matcherProtection;
    private String title;
    private String icon;
    /**
     * Elements are parsed as DisplayPngCharacteristicsDescriptor objects, and the array stays null
     * when the key is missing.
     */
    private DisplayPngCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
    /**
     * The three Boolean flags below are read through accessors that return boolean, so a missing
     * key there ends in a NullPointerException instead of false.
     */
    private  Boolean isUserEnrolled;
    private Boolean isSecondFactorOnly;
    private  Boolean isRoamingAuthenticator;
    private String[] supportedExtensionIDs;
    /**
     * Boxed Short elements, so a JSON null inside the array becomes a null element rather than
     * zero.
     */
    private Short[] attestationTypes;
    private Boolean hasSettings;
    private Version[] asmVersions;

    /**
     * Calls Object's constructor, so every field starts as null until Gson or a setter fills it.
     */
    public AuthenticatorInfo() {
        super();
    }

    public static AuthenticatorInfo fromJson(String json) throws Exception{
        Gson gson = GsonProvider.getGson();
        AuthenticatorInfo authenticatorInfo;

        try {
            // Gson returns null when json is null or empty, so callers must check the result
            // before they call any getter.
            authenticatorInfo = gson.fromJson(json, AuthenticatorInfo.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(StringResolver.decode(""));

        }

        return authenticatorInfo;
    }

    public String toJson()
    {
        // Default Gson leaves out fields that are still null, so a partly filled object gives
        // partial JSON.
        return new GsonBuilder()
                .create()
                .toJson(this);
    }

    public String toPrettyJson()
    {
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }

    @Override
    public String toString() {
        // Fields are printed in an order unlike their declaration, with the index and asmVersions
        // first and icon last. Arrays go through Arrays.toString, and null fields print as null.
        return new StringBuilder().append(StringDecoderPc.decode("")).append(authenticatorIndex).append(StringResolver.decode(""))
                .append(Arrays.toString(asmVersions))
                .append(StringDecoderPc.decode("")).append(isUserEnrolled).append(StringResolver.decode("")).append(hasSettings)
                .append(StringDecoderPc.decode("")).append(aaid).append(StringResolver.decode("")).append(assertionScheme)
                .append(StringDecoderPc.decode("")).append(authenticationAlgorithm).append(StringResolver.decode(""))
                .append(Arrays.toString(attestationTypes))
                .append(StringDecoderPc.decode("")).append(userVerification).append(StringResolver.decode("")).append(keyProtection)
                .append(StringDecoderPc.decode("")).append(matcherProtection).append(StringResolver.decode("")).append(attachmentHint)
                .append(StringDecoderPc.decode("")).append(isSecondFactorOnly).append(StringResolver.decode(""))
                .append(isRoamingAuthenticator)
                .append(StringDecoderPc.decode("")).append(Arrays.toString(supportedExtensionIDs)).append(StringResolver.decode("")).append(tcDisplay)
                .append(StringDecoderPc.decode("")).append(tcDisplayContentType).append(StringResolver.decode(""))
                .append(Arrays.toString(tcDisplayPNGCharacteristics))
                .append(StringDecoderPc.decode("")).append(title).append(StringResolver.decode("")).append(description)
                .append(StringDecoderPc.decode("")).append(icon).append(StringResolver.decode("")).toString();
    }

    // Getter Methods

    public short getAuthenticatorIndex() {
        // Unboxing throws NullPointerException when authenticatorIndex was never set or was
        // missing from the parsed JSON.
        return authenticatorIndex;
    }

    public String getDescription() {
        return description;
    }

    public String getAaid() {
        return aaid;
    }

    public String getAssertionScheme() {
        return assertionScheme;
    }

    public short getAuthenticationAlgorithm() {
        // Same unboxing rule: the JSON must contain authenticationAlgorithm, or
        // setAuthenticationAlgorithm must have run, before this is called.
        return authenticationAlgorithm;
    }

    public short getTcDisplay() {
        return tcDisplay;
    }

    public String getTcDisplayContentType() {
        return tcDisplayContentType;
    }

    public int getAttachmentHint() {
        // The Integer field is unboxed to int; a null field throws here rather than giving 0.
        return attachmentHint;
    }

    public int getUserVerification() {
        return userVerification;
    }

    public short getKeyProtection() {
        return keyProtection;
    }

    public short getMatcherProtection() {
        return matcherProtection;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public DisplayPngCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
        return tcDisplayPNGCharacteristics;
    }

    public boolean  isUserEnrolled() {
        // The flag accessors have no is-prefixed setter partner: the matching setters are named
        // setIsUserEnrolled and so on, while Gson reads and writes the fields directly.
        return isUserEnrolled;
    }

    public boolean  isSecondFactorOnly() {
        return isSecondFactorOnly;
    }

    public boolean  isRoamingAuthenticator() {
        return isRoamingAuthenticator;
    }

    public String[] getSupportedExtensionIDs() {
        return supportedExtensionIDs;
    }

    public Short[] getAttestationTypes() {
        // Returns the internal array itself, so changes made by the caller also change this
        // object.
        return attestationTypes;
    }

    public boolean  hasSettings() {
        // Needs hasSettings to be set, like the other boolean accessors.
        return hasSettings;
    }

    public Version[] getAsmVersions() {
        return asmVersions;
    }

    // Setter Methods

    public void setAuthenticatorIndex( short authenticatorIndex ) {
        // Autoboxes the primitive, so once any setter has run, the matching getter can no longer
        // hit a null.
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setAaid( String aaid ) {
        this.aaid = aaid;
    }

    public void setAssertionScheme( String assertionScheme ) {
        this.assertionScheme = assertionScheme;
    }

    public void setAuthenticationAlgorithm( short authenticationAlgorithm ) {
        this.authenticationAlgorithm = authenticationAlgorithm;
    }

    public void setTcDisplay( short tcDisplay ) {
        this.tcDisplay = tcDisplay;
    }

    public void setTcDisplayContentType( String tcDisplayContentType ) {
        this.tcDisplayContentType = tcDisplayContentType;
    }

    public void setAttachmentHint(int attachmentHint ) {
        this.attachmentHint = attachmentHint;
    }

    public void setUserVerification( int userVerification ) {
        this.userVerification = userVerification;
    }

    public void setKeyProtection( short keyProtection ) {
        this.keyProtection = keyProtection;
    }

    public void setMatcherProtection( short matcherProtection ) {
        this.matcherProtection = matcherProtection;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public void setIcon( String icon ) {
        this.icon = icon;
    }

    public void setTcDisplayPNGCharacteristics(DisplayPngCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }

    public void setIsUserEnrolled(boolean isUserEnrolled) {
        // A setter can only store true or false, never null, because it takes a primitive boolean.
        this.isUserEnrolled = isUserEnrolled;
    }

    public void setIsSecondFactorOnly(boolean isSecondFactorOnly) {
        this.isSecondFactorOnly = isSecondFactorOnly;
    }

    public void setIsRoamingAuthenticator(boolean isRoamingAuthenticator) {
        this.isRoamingAuthenticator = isRoamingAuthenticator;
    }

    public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
        this.supportedExtensionIDs = supportedExtensionIDs;
    }

    public void setAttestationTypes(Short[] attestationTypes) {
        this.attestationTypes = attestationTypes;
    }

    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }

    public void setAsmVersions(Version[] asmVersions) {
        // Stores the caller's array as given, without copying it.
        this.asmVersions = asmVersions;
    }
}
