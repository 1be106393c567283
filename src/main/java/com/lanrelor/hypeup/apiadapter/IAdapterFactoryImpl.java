/*
 * Keeps one adapter per platform in a map keyed by the AdapterType string. Each register method
 * puts its argument under its platform's key, and the matching adt method reads that key back and
 * casts it to the platform interface. Registration and lookup can happen in any order; a lookup
 * before registration yields null. Because the map is static, every instance of this class sees
 * the same registrations, not only the one from IAdapterFactory.getInstance.
 */
package com.lanrelor.hypeup.apiadapter;

import com.lanrelor.hypeup.core.AdapterType;

import java.util.HashMap;

public class IAdapterFactoryImpl implements IAdapterFactory {
    /**
     * Static, so all instances of the class share these registrations. A later register call for
     * the same platform replaces the earlier entry through HashMap.put: registerAF(a) then
     * registerAF(b) leaves adtAf() returning b. Passing null stores null, which reads back the
     * same as an unregistered slot.
     */
    static HashMap<String, IAdapter> impls = new HashMap<>();

    @Override
    public void registerDuk(IDukAdapter iDukAdapter) {
        // Keys come from AdapterType rather than literals, so register and lookup for a platform
        // use the same string; two platforms sharing a key would overwrite each other.
        impls.put(AdapterType.DUK.getAdapterType(), iDukAdapter);
    }

    @Override
    public void registerTwitter(ITwitterAdapter iTwitterAdapter) {
        impls.put(AdapterType.TWITTER.getAdapterType(), iTwitterAdapter);
    }

    @Override
    public void registerAF(IAFAdapter iafAdapter) {
        impls.put(AdapterType.AF.getAdapterType(), iafAdapter);
    }

    @Override
    public void registerGoogle(IGoogleAdapter iGoogleAdapter) {
        impls.put(AdapterType.GOOGLE.getAdapterType(), iGoogleAdapter);
    }

    @Override
    public void registerLine(ILineAdapter iLineAdapter) {
        impls.put(AdapterType.LINE.getAdapterType(), iLineAdapter);
    }

    @Override
    public void registerAdjust(IAdjustAdapter iAdjustAdapter) {
        impls.put(AdapterType.ADJUST.getAdapterType(), iAdjustAdapter);
    }

    @Override
    public void registerAdmob(IAdmobAdapter iAdmobAdapter) {
        impls.put(AdapterType.ADMOB.getAdapterType(), iAdmobAdapter);
    }

    @Override
    public void registerFaceBook(IFacebookAdapter iFacebookAdapter) {
        impls.put(AdapterType.FACEBOOK.getAdapterType(), iFacebookAdapter);
    }

    @Override
    public void registerPayerMax(IPayerMaxAdapter iPayerMaxAdapter) {
        // PayerMax and Pagsmile use the short keys PM and PS; adtPayerMax and adtPS read those
        // same keys, so renaming the key on only one side breaks the pairing.
        impls.put(AdapterType.PM.getAdapterType(), iPayerMaxAdapter);
    }

    @Override
    public void registerPS(IPagsmileAdapter iPagsmileAdapter) {
        impls.put(AdapterType.PS.getAdapterType(), iPagsmileAdapter);
    }

    @Override
    public void registerHuawei(IHuaweiAdapter iHuaweiAdapter) {
        impls.put(AdapterType.HUAWEI.getAdapterType(), iHuaweiAdapter);
    }

    @Override
    public void registerRefer(IReferAdapter iReferAdapter) {
        impls.put(AdapterType.REFER.getAdapterType(), iReferAdapter);
    }

    @Override
    public void registerXL(IXLAdapter iXLAdapter) {
        impls.put(AdapterType.XL.getAdapterType(), iXLAdapter);
    }

    @Override
    public void registerRuStore(IRuStoreAdapter iRuStoreAdapter) {
        impls.put(AdapterType.RUSTORE.getAdapterType(), iRuStoreAdapter);
    }

    @Override
    public void registerVK(IVKAdapter iVKAdapter) {
        impls.put(AdapterType.VK.getAdapterType(), iVKAdapter);
    }

    @Override
    public IDukAdapter adtDuk() {
        // Returns null when no Duk adapter was registered. The cast holds for entries put by
        // registerDuk, since that method accepts only IDukAdapter, as long as no other register
        // method writes this key.
        return (IDukAdapter) impls.get(AdapterType.DUK.getAdapterType());
    }

    @Override
    public ITwitterAdapter adtTwitter() {
        return (ITwitterAdapter) impls.get(AdapterType.TWITTER.getAdapterType());
    }

    @Override
    public IFacebookAdapter adtFacebook() {
        return (IFacebookAdapter) impls.get(AdapterType.FACEBOOK.getAdapterType());
    }

    @Override
    public IAFAdapter adtAf() {
        return (IAFAdapter) impls.get(AdapterType.AF.getAdapterType());
    }

    @Override
    public IGoogleAdapter adtGoogle() {
        return (IGoogleAdapter) impls.get(AdapterType.GOOGLE.getAdapterType());
    }

    @Override
    public ILineAdapter adtLine() {
        return (ILineAdapter) impls.get(AdapterType.LINE.getAdapterType());
    }

    @Override
    public IAdjustAdapter adtAdjust() {
        return (IAdjustAdapter) impls.get(AdapterType.ADJUST.getAdapterType());
    }

    @Override
    public IAdmobAdapter adtAdmob() {
        return (IAdmobAdapter) impls.get(AdapterType.ADMOB.getAdapterType());
    }

    @Override
    public IPayerMaxAdapter adtPayerMax() {
        return (IPayerMaxAdapter) impls.get(AdapterType.PM.getAdapterType());
    }

    @Override
    public IPagsmileAdapter adtPS() {
        return (IPagsmileAdapter) impls.get(AdapterType.PS.getAdapterType());
    }

    @Override
    public IHuaweiAdapter adtHuawei() {
        return (IHuaweiAdapter) impls.get(AdapterType.HUAWEI.getAdapterType());
    }

    @Override
    public IReferAdapter adtRefer() {
        return (IReferAdapter) impls.get(AdapterType.REFER.getAdapterType());
    }

    @Override
    public IXLAdapter adtXL() {
        return (IXLAdapter) impls.get(AdapterType.XL.getAdapterType());
    }

    @Override
    public IRuStoreAdapter adtRuStore() {
        return (IRuStoreAdapter) impls.get(AdapterType.RUSTORE.getAdapterType());

    }

    @Override
    public IVKAdapter adtVK() {
        return (IVKAdapter) impls.get(AdapterType.VK.getAdapterType());
    }
}
