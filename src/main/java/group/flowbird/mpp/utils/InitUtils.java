/*
 * Builds ready-to-send request payloads for orders, extensions, stops, long-term tickets, order
 * changes, alerts and payment-token removal. Most methods read a template XML asset, parse it with
 * a ParserXml configured with a type-specific initializer class, and then overwrite fields such as
 * phone number, push token, email, car or start time from a CustomerModel, a previous Order or a
 * Vehicle. Parse and I/O failures are logged, reported to CrashlyticsManager and swallowed, so
 * callers get null instead of an exception. The fine-order method builds its XML text directly,
 * and the reservation-extension method edits a DOM by XPath and returns it as a string.
 */
package group.flowbird.mpp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.initializers.AlertsInitializer;
import group.flowbird.mpp.initializers.OrderExtendInitializer;
import group.flowbird.mpp.initializers.OrderInitializer;
import group.flowbird.mpp.initializers.OrderLongTermTicketInitializer;
import group.flowbird.mpp.initializers.OrderModifyAutorenewalInitializer;
import group.flowbird.mpp.initializers.OrderModifyCarPlateInitializer;
import group.flowbird.mpp.initializers.OrderStopInitializer;
import group.flowbird.mpp.initializers.PaymentDeleteTokenInitializer;
import group.flowbird.mpp.model.OrderLongTermTicket;
import group.flowbird.mpp.model.card.PaymentDeleteToken;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.order.Alert;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.model.order.OrderExtend;
import group.flowbird.mpp.model.order.OrderModifyAutorenewal;
import group.flowbird.mpp.model.order.OrderModifyCarPlate;
import group.flowbird.mpp.model.order.OrderStop;
import group.flowbird.mpp.model.pojo.vehicle.Vehicle;
import group.flowbird.mpp.reimpl.webservices.ParsingException;
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Used only through its static methods; the abstract modifier and the throwing private constructor
 * together keep it from being instantiated.
 */
public abstract class InitUtils {

    /**
     * Class.toString() prefixes the kind, so the tag reads "class
     * group.flowbird.mpp.utils.InitUtils" rather than just the class name.
     */
    private static final String logTag = InitUtils.class.toString();

    private InitUtils() throws InstantiationException {
        // Throwing here also defeats instantiation through reflection, which could otherwise
        // bypass the private modifier.
        throw new InstantiationException("You cannot instantiate me !");
    }

    /**
     * Returns null when newalerts.xml is missing or fails to parse, so callers must check the
     * result before use.
     */
    public static Alert initEmptyAlert(Context context) {
        Alert alert = null;
        // Try-with-resources closes the asset stream on both the success and the exception path;
        // the same pattern is used by every asset-reading method below.
        try (InputStream inputStream = context.getResources().getAssets().open("newalerts.xml"))
        {
            ParserXml<Alert> parser = new ParserXml<>();
            parser.setInitializer(AlertsInitializer.class);
            // The parser is created, given its initializer class, and only then fed the asset
            // text; each object-returning method here repeats that order with its own initializer.
            alert = parser.parse(StreamUtils.inputStreamToString(inputStream));
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse newalerts.xml", e);
            CrashlyticsManager.report(e);
        }

        return alert;
    }

    // region - FINE ORDER
    public static String initEmptyFineOrderXML(final String licensePlate, final String noise, final String country, final String parkingUrl)
    {
        // Assembles the fine order as a literal XHTML string rather than from an asset; the
        // licensePlate argument fills the fineLegalId span and the noise argument fills the
        // vehicle plate span.
        StringBuilder builder = new StringBuilder();

        // Every caller value passes through escapeXml first, so an input such as "A&B" is written
        // as "A&amp;B" and cannot break the markup; a null value is appended by StringBuilder as
        // the literal text "null".
        builder.append("<?xml version=\"1.0\" ?>\n").
                append("<div xmlns=\"http://www.w3.org/1999/xhtml\">\n").
                append("  <author><name>author@mail.example</name></author>\n").
                append("  <div itemtype=\"http://parkeon.com/Order\" channel=\"android\">\n").
                append("    <div itemtype=\"http://parkeon.com/FineOrder\" class=\"fps\">\n").
                append("      <span itemprop=\"fineLegalId\">").append(escapeXml(licensePlate)).append("</span>\n").
                append("      <div itemprop=\"vehicle\" itemtype=\"http://parkeon.com/Vehicle\">\n").
                append("         <span itemprop=\"plate\">").append(escapeXml(noise)).append("</span>\n").
                append("         <span itemprop=\"country\">").append(escapeXml(country)).append("</span>\n").
                append("      </div>\n").
                append("      <a class=\"parkFacility\" href=\"").append(escapeXml(parkingUrl)).append("\"/>\n").
                append("    </div>\n").
                append("  </div>\n").
                append("</div>");

        return builder.toString();
    }

    // Escapes XML special characters; null stays null so it is appended as before
    private static String escapeXml(final String value)
    {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
    // endregion

    // region - Order Extend
    public static OrderExtend initEmptyOrderExtend(final Context context, final CustomerModel customer)
    {
        // Stays null if the asset read or parse throws, and the method then returns null.
        OrderExtend orderExtend = null;
        try (InputStream inputStream = context.getResources().getAssets().open("newextension.xml"))
        {
            ParserXml<OrderExtend> parser = new ParserXml<>();
            parser.setInitializer(OrderExtendInitializer.class);
            orderExtend = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // With a null customer the template's own phone, token and email values are returned
            // untouched.
            if (customer != null)
            {
                // Net result of this block and the next one: the phone number ends up as
                // getPhoneReminder() when either SMS reminders or acknowledgement SMS is on, and
                // null only when both are off; with both on it is simply set twice to the same
                // value.
                if (customer.isSMSReminder())
                {
                    orderExtend.updatePhoneNumber(customer.getPhoneReminder());
                } else
                {
                    orderExtend.updatePhoneNumber(null);
                }

                // This second check runs after the reminder choice above: when acknowledgement SMS
                // is off the phone number is cleared only if SMS reminders are also off.
                if (customer.isAcknowledgeSMS())
                {
                    orderExtend.updatePhoneNumber(customer.getPhoneReminder());
                } else if (!customer.isSMSReminder())
                {
                    orderExtend.updatePhoneNumber(null);
                }

                // The token is applied only when push reminders are enabled and a non-empty token
                // exists; for example, push on with an empty token string still clears it.
                if (customer.isReminderPush() && (customer.getPushToken() != null && !customer.getPushToken().isEmpty()))
                {
                    orderExtend.updateToken(customer.getPushToken());
                } else
                {
                    orderExtend.updateToken(null);
                }

                // The email reminder is filled from the customer's address only when email
                // reminders are enabled, otherwise cleared.
                if (customer.isEmailReminder())
                {
                    orderExtend.updateEmailReminder(customer.getEmail());
                } else
                {
                    orderExtend.updateEmailReminder(null);
                }
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse newextension.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderExtend;
    }
    // endregion

    // region - Order Stop
    public static OrderStop initEmptyOrderStop(final Context context, final CustomerModel customer)
    {
        // Stays null if the asset read or parse throws.
        OrderStop orderStop = null;
        try (InputStream inputStream = context.getResources().getAssets().open("newstop.xml"))
        {
            ParserXml<OrderStop> parser = new ParserXml<>();
            parser.setInitializer(OrderStopInitializer.class);
            orderStop = parser.parse(StreamUtils.inputStreamToString(inputStream));

            if (customer != null)
            {
                // Acknowledgement SMS decides whether the confirmation part is kept; when it is
                // off, removeConfirmation drops it and the phone number is not changed by this
                // block.
                if (customer.isAcknowledgeSMS())
                {
                    orderStop.updatePhoneNumber(customer.getPhoneReminder());
                } else
                {
                    orderStop.removeConfirmation();
                }

                // Clears the phone only when both SMS options are off; with SMS reminders on and
                // acknowledgement off, the phone value from the template is left in place.
                if (!customer.isAcknowledgeSMS() && !customer.isSMSReminder())
                {
                    orderStop.updatePhoneNumber(null);
                }

                // Same token rule as the extension: enabled push plus a non-empty token, otherwise
                // null.
                if (customer.isReminderPush() && (customer.getPushToken() != null && !customer.getPushToken().isEmpty()))
                {
                    orderStop.updateToken(customer.getPushToken());
                } else
                {
                    orderStop.updateToken(null);
                }
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse newstop.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderStop;
    }
    // endregion

    // region - Order Ticket
    public static Order initEmptyOrderOffStreet(final Context context)
    {
        // Reads new_arrive_order.xml with the standard order initializer and applies no customer
        // data.
        Order order = null;
        try (InputStream inputStream = context.getResources().getAssets().open("new_arrive_order.xml"))
        {
            ParserXml<Order> parser = new ParserXml<>();
            parser.setInitializer(OrderInitializer.class);
            order = parser.parse(StreamUtils.inputStreamToString(inputStream));
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "Error parsing neworder_offstreet.xml", e);
            CrashlyticsManager.report(e);
        }

        return order;
    }

    /**
     * Convenience overload that always uses the neworder.xml template.
     */
    @Nullable
    public static Order initNewOrder(@Nullable final Resources resources, final CustomerModel customer, final Order previousOrder)
    {
        return initNewOrder(resources, customer, previousOrder, "neworder.xml");
    }

    @Nullable
    public static Order initNewOrder(@Nullable final Resources resources, final CustomerModel customer, final Order previousOrder, final String assetName)
    {
        // A null Resources yields null immediately, without logging or reporting.
        if (resources == null)
        {
            return null;
        }

        Order order = null;

        try (InputStream inputStream = resources.getAssets().open(assetName))
        {
            ParserXml<Order> parser = new ParserXml<>();
            parser.setInitializer(OrderInitializer.class);
            order = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // Both guards are needed: without a customer or a parsed order the template is
            // returned as parsed, or null is returned.
            if (customer != null && order != null)
            {
                // When a previous order exists its settings are carried over; otherwise the
                // customer's stored preferences decide each field.
                if (previousOrder != null)
                {
                    // The start time is always taken from the previous order, even before the
                    // other checks.
                    order.updateStartTime(previousOrder.getStartTime());

                    // The reminder part survives only if the previous order had one, and then
                    // reuses its phone number.
                    if (previousOrder.getHasReminderElement())
                    {
                        order.updatePhoneNumber(previousOrder.getPhoneNumber());
                    } else
                    {
                        order.removeReminder();
                    }

                    // Acknowledgement follows the current customer setting, but the phone number
                    // still comes from the previous order.
                    if (customer.isAcknowledgeSMS())
                    {
                        order.updatePhoneNumber(previousOrder.getPhoneNumber());
                    } else
                    {
                        order.removeConfirmation();
                        // The phone is cleared only when the previous order had no SMS element;
                        // otherwise the value set above is kept after the confirmation is removed.
                        if (!previousOrder.hasSMSElement())
                        {
                            order.updatePhoneNumber(null);
                        }
                    }

                    // TextUtils.isEmpty treats both null and "" as missing, so either case clears
                    // the token.
                    if (previousOrder.hasPushElement() && !TextUtils.isEmpty(previousOrder.getToken()))
                    {
                        order.updateToken(previousOrder.getToken());
                    } else
                    {
                        order.updateToken(null);
                    }

                    // Whether an email reminder is sent follows the previous order, but the
                    // address comes from the current customer.
                    if (previousOrder.hasEmailReminderElement())
                    {
                        order.updateEmailReminder(customer.getEmail());
                    } else
                    {
                        order.updateEmailReminder(null);
                    }

                    // Car, area, language and status are copied only when present; each null
                    // leaves the template's value in the new order.
                    if(previousOrder.getCar() != null)
                    {
                        order.updateCar(previousOrder.getCar());
                    }
                    if(previousOrder.getArea() != null)
                    {
                        order.updateArea(previousOrder.getArea());
                    }
                    if(previousOrder.getLanguage() != null)
                    {
                        order.updateLanguage(previousOrder.getLanguage());
                    }

                    if(previousOrder.getStatus() != null)
                    {
                        order.updateStatus(previousOrder.getStatus());
                    }

                } else
                {
                    // Without a previous order, reminder and confirmation parts are removed, not
                    // just emptied, when the matching customer option is off.
                    if (customer.isSMSReminder())
                    {
                        order.updatePhoneNumber(customer.getPhoneReminder());
                    } else
                    {
                        order.removeReminder();
                    }

                    if (customer.isAcknowledgeSMS())
                    {
                        order.updatePhoneNumber(customer.getPhoneReminder());
                    } else
                    {
                        order.removeConfirmation();

                        // Clears the phone only when SMS reminders are also off, so a reminder
                        // phone set above survives a disabled acknowledgement.
                        if (!customer.isSMSReminder())
                        {
                            order.updatePhoneNumber(null);
                        }
                    }

                    if (customer.isReminderPush() && !TextUtils.isEmpty(customer.getPushToken()))
                    {
                        order.updateToken(customer.getPushToken());
                    } else
                    {
                        order.updateToken(null);
                    }

                    if (customer.isEmailReminder())
                    {
                        order.updateEmailReminder(customer.getEmail());
                    } else
                    {
                        order.updateEmailReminder(null);
                    }
                }

            }
        } catch (ParsingException | IOException e)
        {
            // The log message names whichever asset was requested, so failures of either overload
            // are distinguishable.
            BkLog.e(logTag, "I can't parse ".concat(assetName), e);
            CrashlyticsManager.report(e);
        }

        return order;
    }

    /**
     * The order argument may be null; then the minipark template is returned with only its own
     * values.
     */
    public static Order initEmptyOrderMinipark(final Context context, @Nullable Order order)
    {
        Order orderFromFile = null;
        try (InputStream inputStream = context.getResources().getAssets().open("neworder_minipark.xml"))
        {
            ParserXml<Order> parser = new ParserXml<>();
            parser.setInitializer(OrderInitializer.class);
            orderFromFile = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // Only the car and start time are copied from the given order; no customer preferences
            // are applied here.
            if(orderFromFile != null && order != null)
            {
                orderFromFile.updateCar(order.getCar());
                orderFromFile.updateStartTime(order.getStartTime());
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse neworder_minipark.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderFromFile;
    }

    /**
     * Same flow as initEmptyOrderMinipark but with the varioflex template.
     */
    public static Order initEmptyOrderVarioflex(final Context context, Order order)
    {
        Order orderFromFile = null;
        try (InputStream inputStream = context.getResources().getAssets().open("neworder_varioflex.xml"))
        {
            ParserXml<Order> parser = new ParserXml<>();
            parser.setInitializer(OrderInitializer.class);
            orderFromFile = parser.parse(StreamUtils.inputStreamToString(inputStream));

            if(orderFromFile != null && order != null)
            {
                orderFromFile.updateCar(order.getCar());
                orderFromFile.updateStartTime(order.getStartTime());
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse neworder_varioflex.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderFromFile;
    }
    // endregion

    // region - LTT Order
    public static OrderLongTermTicket initLTTOrderFromOrder(final Context context, final Order order, final CustomerModel customer)
    {
        // Stays null if the asset read or parse throws.
        OrderLongTermTicket mOrderLongTermTicket = null;
        try (InputStream inputStream = context.getResources().getAssets().open("newlttorder.xml"))
        {
            ParserXml<OrderLongTermTicket> parser = new ParserXml<>();
            parser.setInitializer(OrderLongTermTicketInitializer.class);
            mOrderLongTermTicket = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // Without an order, none of the car, area, status, language, space, redeem code,
            // product or token fields are filled, but the email rule below still runs.
            if (order != null)
            {
                Car car = order.getCar();

                if (car != null)
                {
                    mOrderLongTermTicket.updateCar(car);
                }
                // The order's area is stored through updatePnd on the long-term ticket.
                mOrderLongTermTicket.updatePnd(order.getArea());

                mOrderLongTermTicket.updateStatus(order.getStatus());

                mOrderLongTermTicket.updateLanguage(order.getLanguage());

                mOrderLongTermTicket.updateSpace(order.getSpace());

                mOrderLongTermTicket.updateRedeemCode(order.getRedeemCode());

                // Product name, real name and start time are passed together in one call.
                mOrderLongTermTicket.updateProduct(order.getProductName(), order.getProductRealName(), order.getStartTime());

                // This updates the token on the caller's order as well; the ticket then copies it
                // from that order, and in the else branch only the order's token is cleared, not
                // the ticket's.
                if (customer.isReminderPush() && (customer.getPushToken() != null && !customer.getPushToken().isEmpty()))
                {
                    order.updateToken(customer.getPushToken());
                    mOrderLongTermTicket.updateToken(order.getToken());
                } else
                {
                    order.updateToken(null);
                }
            }

            // The customer is dereferenced without a null check, so callers must always pass one;
            // a NullPointerException is not among the caught exception types.
            if (customer.isEmailReminder())
            {
                mOrderLongTermTicket.updateEmailReminder(customer.getEmail());
            } else
            {
                mOrderLongTermTicket.updateEmailReminder(null);
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse newlttorder.xml", e);
            CrashlyticsManager.report(e);
        }
        return mOrderLongTermTicket;
    }

    // endregion

    // region - Modify order
    public static OrderModifyCarPlate initEmptyOrderToModyCarPlate(final Context context, final Vehicle newVehicle)
    {
        // Stays null if the asset read or parse throws.
        OrderModifyCarPlate orderModifyCarPlate = null;
        try (InputStream inputStream = context.getResources().getAssets().open("modifyorder.xml"))
        {
            ParserXml<OrderModifyCarPlate> parser = new ParserXml<>();
            parser.setInitializer(OrderModifyCarPlateInitializer.class);
            orderModifyCarPlate = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // The new vehicle is applied only when the template parsed and a vehicle was given;
            // otherwise the template's own car data is returned.
            if (orderModifyCarPlate != null)
            {
                if (newVehicle != null)
                {
                    orderModifyCarPlate.updateCar(newVehicle);
                }
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse modifyorder.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderModifyCarPlate;
    }

    public static OrderModifyAutorenewal initEmptyOrderToModifyAutorenewal(final Context context, final boolean autorenewal)
    {
        // Stays null if the asset read or parse throws.
        OrderModifyAutorenewal orderModifyAutorenewal = null;
        try (InputStream inputStream = context.getResources().getAssets().open("modifyautorenewal.xml"))
        {
            ParserXml<OrderModifyAutorenewal> parser = new ParserXml<>();
            parser.setInitializer(OrderModifyAutorenewalInitializer.class);
            orderModifyAutorenewal = parser.parse(StreamUtils.inputStreamToString(inputStream));

            // The requested autorenewal flag overwrites the template value whenever the template
            // parsed.
            if (orderModifyAutorenewal != null)
            {
                orderModifyAutorenewal.updatemAutoRenewal(autorenewal);
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse modifyautorenewal.xml", e);
            CrashlyticsManager.report(e);
        }

        return orderModifyAutorenewal;
    }
    // endregion

    // region - Reservation Extend
    @Nullable
    public static String initReservationExtendOrder(final Context context, final String duration)
    {
        // Works on a raw DOM Document rather than a model object, and returns serialized XML text.
        Document document = null;
        try (InputStream inputStream = context.getResources().getAssets().open("new_arrive_extension.xml"))
        {
            document = ParserXml.parseSource(inputStream);
            if (document != null)
            {
                // Absolute path to the ParkingTicketOrderExtend div three levels under the root.
                String xPath = "div/div/div[@itemtype='http://parkeon.com/ParkingTicketOrderExtend']";
                Element element = XhtmlUtils.getElementForXpath(xPath, document);

                // Durée
                xPath = "span[@itemprop='duration']";
                // The duration span is searched relative to the extension element found above, not
                // from the document root.
                Element durationElement = XhtmlUtils.getElementForXpath(xPath, element);
                // If the span is absent the document is serialized unchanged, so the duration is
                // silently not set.
                if (durationElement != null)
                {
                    durationElement.setTextContent(duration);
                }
            }
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse new_arrive_extension.xml", e);
            CrashlyticsManager.report(e);
        }

        // Null only when the asset could not be read or parsed.
        return document != null ? XhtmlUtils.documentToString(document) : null;
    }
    // endregion

    public static PaymentDeleteToken initPaymentDeleteToken(final Context context)
    {
        // No fields are filled in: the template is returned exactly as parsed, or null on a read
        // or parse failure.
        PaymentDeleteToken paymentDeleteToken = null;
        try (InputStream inputStream = context.getResources().getAssets().open("remove_payment_account.xml"))
        {
            ParserXml<PaymentDeleteToken> parser = new ParserXml<>();
            parser.setInitializer(PaymentDeleteTokenInitializer.class);
            paymentDeleteToken = parser.parse(StreamUtils.inputStreamToString(inputStream));
        } catch (ParsingException | IOException e)
        {
            BkLog.e(logTag, "I can't parse remove_payment_account.xml", e);
            CrashlyticsManager.report(e);
        }

        return paymentDeleteToken;
    }
}
