/*
 * Tracks alert ids in a DOM document and renders them back out as an XHTML-namespaced div.
 * setDocumentRef must come first, because addId uses that document to create each li under the
 * anchor and also records the id in a list. getXml and hasAlerts read only that list. The separate
 * alerts root, set by setAlertsRoot, is the subtree that removeAlerts detaches.
 */
package group.flowbird.mpp.model.order;

import group.flowbird.mpp.model.xml.XmlDivElement;
import group.flowbird.mpp.model.xml.XmlRowElement;
import group.flowbird.mpp.model.xml.XmlTableElement;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Alert implements BusinessObject
{
    private Element mAlertsRoot;
    private Element mAnchorPoint;
    private Document mDocumentRef;
    /**
     * Ids in insertion order with duplicates kept; this list, not the DOM, drives getXml and
     * hasAlerts.
     */
    private final List< String > mIdList = new ArrayList<>();


    public Element addId( String pId )
    {
        // Needs setDocumentRef first, or the document and anchor are null. A repeated id gives a
        // second li and a second list entry.
        Element idElement = mDocumentRef.createElement( "li" );
        idElement.setAttribute( "id", pId );
        mAnchorPoint.appendChild(idElement);
        mIdList.add( pId );
        return idElement;
    }


    public Document getDocumentRef()
    {
        return mDocumentRef;
    }


    public Element getElement(){ return mAnchorPoint; }


    public XmlDivElement getXml( final String pServer )
    {
        // Only ids equal to "reminderSMS" make a row. For ["reminderSMS","x"] the table gets one
        // SMS row, whose single nested row holds pServer joined with a fixed path and carries the
        // id as an attribute. An empty list gives an empty alertProposals table.
        return new XmlDivElement( null, null,
                new HashMap< String, String >(){{ put( "xmlns", "http://www.w3.org/1999/xhtml" ); }},
                new XmlTableElement( "alertProposals", new ArrayList< XmlRowElement >(){{
                    for( String alertId : mIdList )
                    {
                        if( alertId.equals( "reminderSMS" ) )
                        {
                            add( new XmlRowElement( "SMS", new XmlTableElement( null, new ArrayList<XmlRowElement>(){{
                                add( new XmlRowElement( null,
                                        pServer.concat("tm/parkingstore.example/messages/ru/reminder/sms/"),
                                        new HashMap<String, String>(){{ put( "id", alertId ); }}));
                            }}), null ));
                        }
                    }
                }}), true );
    }


    public boolean hasAlerts()
    {
        return !mIdList.isEmpty();
    }


    public void removeAlerts()
    {
        if( mAlertsRoot != null )
        {
            // Clearing the field makes a repeat call do nothing. The id list is kept, so hasAlerts
            // does not change.
            mAlertsRoot.getParentNode().removeChild( mAlertsRoot );
            mAlertsRoot = null;
        }
    }


    public void setAlertsRoot( Element pAlertsRoot )
    {
        mAlertsRoot = pAlertsRoot;
    }


    public void setDocumentRef( Document pDocumentRef, Element pAnchorPoint )
    {
        mDocumentRef = pDocumentRef;
        mAnchorPoint = pAnchorPoint;
    }

}
