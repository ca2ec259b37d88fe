/*
 * Holds an auto-renewal flag, the DOM element it was read from, and the owning document.
 * setAutoRenewal must bind a non-null element before updatemAutoRenewal is called, since that
 * method stores the flag and writes it into the element as the text "true" or "false".
 */
package group.flowbird.mpp.model.order;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderModifyAutorenewal implements BusinessObject
{
    protected boolean mAutoRenewal;
    protected Element mAutoRenewalElement;
    private Document mDocumentRef;


    public boolean getAutoRenewal()
    {
        return mAutoRenewal;
    }

    public Document getDocumentRef()
    {
        return mDocumentRef;
    }

    public void setAutoRenewal( boolean pAutoRenewal, Element pAutoRenewalEl )
    {
        mAutoRenewal = pAutoRenewal;
        mAutoRenewalElement = pAutoRenewalEl;
    }


    public void setDocumentRef( Document pDocumentRef )
    {
        mDocumentRef = pDocumentRef;
    }

    public void updatemAutoRenewal( boolean pAutoRenewal )
    {
        mAutoRenewal = pAutoRenewal;
        mAutoRenewalElement.setTextContent( pAutoRenewal ? "true" : "false" );
    }

}
