/*
 * An Order whose overrides of setConfirmationElement and removeConfirmation repeat the inherited
 * bodies, so confirmation handling works exactly as in Order.
 */
package group.flowbird.mpp.model.order;

import org.w3c.dom.Element;

public class OrderStop extends Order
{

    @Override
    public void removeConfirmation()
    {
        if( mConfirmationElement != null )
        {
            mConfirmationElement.getParentNode().removeChild( mConfirmationElement );
        }
    }

    @Override
    public void setConfirmationElement( Element pConfirmationElement )
    {
        mConfirmationElement = pConfirmationElement;
    }
}
