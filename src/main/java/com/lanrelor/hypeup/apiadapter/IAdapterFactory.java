/*
 * Declares a registry for platform integrations: each integration hands its implementation to a
 * register method, and SDK code later fetches it with the matching adt accessor. One shared
 * instance backs both sides.
 */
package com.lanrelor.hypeup.apiadapter;

public interface IAdapterFactory {
    /**
     * Interface fields are implicitly public static final, so this one IAdapterFactoryImpl is
     * created when the interface initializes and is the object every getInstance caller shares.
     */
    IAdapterFactory iAdapterFactory = new IAdapterFactoryImpl();

    public static IAdapterFactory getInstance() {
        return iAdapterFactory;
    }

    public void registerDuk(IDukAdapter iDukAdapter);

    public void registerTwitter(ITwitterAdapter iTwitterAdapter);

    public void registerAF(IAFAdapter iafAdapter);

    public void registerGoogle(IGoogleAdapter iGoogleAdapter);

    public void registerLine(ILineAdapter iLineAdapter);

    public void registerAdjust(IAdjustAdapter iAdjustAdapter);

    public void registerAdmob(IAdmobAdapter iAdmobAdapter);

    public void registerFaceBook(IFacebookAdapter iFacebookAdapter);

    public void registerPayerMax(IPayerMaxAdapter iPayerMaxAdapter);

    public void registerPS(IPagsmileAdapter iPagsmileAdapter);

    public void registerHuawei(IHuaweiAdapter iHuaweiAdapter);

    public void registerRefer(IReferAdapter iReferAdapter);

    public void registerXL(IXLAdapter iXLAdapter);

    public void registerRuStore(IRuStoreAdapter iRuStoreAdapter);

    public void registerVK(IVKAdapter iVKAdapter);


    /**
     * In IAdapterFactoryImpl each accessor returns what the matching register call stored, or null
     * if that platform was never registered, so callers must check before use.
     */
    public IDukAdapter adtDuk();

    public ITwitterAdapter adtTwitter();

    public IFacebookAdapter adtFacebook();

    public IAFAdapter adtAf();

    public IGoogleAdapter adtGoogle();

    public ILineAdapter adtLine();

    public IAdjustAdapter adtAdjust();

    public IAdmobAdapter adtAdmob();

    public IPayerMaxAdapter adtPayerMax();

    public IPagsmileAdapter adtPS();

    public IHuaweiAdapter adtHuawei();

    public IReferAdapter adtRefer();

    public IXLAdapter adtXL();

    public IRuStoreAdapter adtRuStore();

    public IVKAdapter adtVK();
}
