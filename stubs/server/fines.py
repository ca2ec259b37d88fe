"""Stand-in for the backend's fines (post-parking charges, "FPS") as the app's fines screens call it:
the cities that take fine payments (GET search/parkFacility/?withFpsPaymentActive=true, JSON read
by Rest.getParkFacilityWithFPSPayment), a fine looked up by its number and plate (POST order/v1/
with a FineOrder in the form the app's InitUtils.initEmptyFineOrderXML writes; Atom XML read by
OrderParser), the fine order (GET order/v1/{id}/: JSON FineOrderConfirmation, or Atom XML
FineOrderDetails once paid) and its payment (POST order/v2/{id}/?action=confirm).

Seed data: data/parkfacilities.json (the cities, shared with the other park-facility searches) and
data/fines.json (each fine's number, city, plate, amounts in cents, days since it was issued, days
it may be paid in and, where it has one, the days of its reduced rate; status open, paid, cancelled,
transferred or replaced). A refused look-up answers 406 with the cause as FinesErrorProvider reads
it (an empty cause for an unknown number). Paying marks the fine paid: a later look-up says so.
"""
import datetime
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

import auth
import payment
from server import (LOCK, STORE, TRADEMARK, find_order, new_id, now, orders, reply_json, reply_xml,
                    route)

STARTED = datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0)
REFUSED = {"paid": "FPS already paid", "cancelled": "FPS cancelled", "transferred": "FPS transferred",
           "replaced": "FPS replaced"}


def park_facilities():
    return STORE.get("parkfacilities", [])


def _iso(days):
    return (STARTED + datetime.timedelta(days=days)).strftime("%Y-%m-%dT%H:%M:%SZ")


def _money(cents):
    return str(cents)  # the app reads amounts in hundredths (CurrencyAmountFormatter)


def _dates(fine):
    """Statement, validity and reduced-rate end, counted from the day the server started."""
    issued = -fine["issuedDaysAgo"]
    reduced = fine.get("reducedDays")
    return _iso(issued), _iso(issued + fine["validDays"]), None if reduced is None else _iso(issued + reduced)


def _due(fine):
    """The amount to pay now in cents: the fine, less its reduction while the reduced rate runs,
    less what was already paid."""
    reduced = _dates(fine)[2]
    discount = fine["fineDiscountAmount"] if reduced and now() <= reduced else 0
    return fine["fineAmount"] - discount - fine["fineAlreadyPaidAmount"], discount


def _plate(text):
    return "".join(c for c in (text or "").upper() if c.isalnum())


def _payment_methods(order):
    """What the fine may be paid with: the customer's saved accounts (payment.py) and the card
    PSPs, whose card form the app opens ("missing_token": no card saved for it yet)."""
    db = STORE.get("payment", {})
    saved = [{"uid": a["uid"], "type": a["class"], "psp": a["data"].get("psp") or a["class"],
              "name": a["data"].get("pspId"), "status": a.get("status", "available"), "label": a.get("label"),
              "maskedPANNumber": a["data"].get("maskedPANNumber"), "cardType": a["data"].get("cardType"),
              "default": "yes" if a.get("isDefault") else "no"}
             for a in payment.accounts_of(order["customer"])
             if a["class"] == "bankCard" or a["class"] == "ePurse" and a["data"].get("recipient") == _pf_link(order)]
    return saved + [{"type": "bankCard", "psp": p["psp"], "name": ref, "status": "missing_token",
                     "cardTypeAccepted": p["cardTypeAccepted"]}
                    for ref, p in db.get("psps", {}).items() if p.get("cardTypeAccepted")]


# ---- cities that take fine payments ----

@route("GET", "/tm/{tm}/search/parkFacility/", when=lambda r: "withFpsPaymentActive" in r.query)
def fps_park_facilities(request):
    """Each city's id is its URL, which the fine look-up names (InitUtils.initEmptyFineOrderXML's parkingUrl)."""
    wanted = request.query["withFpsPaymentActive"] == "true"
    host = request.headers.get("Host", "127.0.0.1:8080")
    return reply_json([{"id": "http://" + host + _pf_path(pf["id"]), "name": pf["name"], "finePrefixId": pf["finePrefixId"],
                        "fpsPaymentExternalLink": pf["fpsPaymentExternalLink"]}
                       for pf in park_facilities() if pf.get("fpsPaymentActive", False) == wanted])


# ---- fine look-up: a fine order is created ----

def _is_fine_order(request):
    return request.method == "POST" and "http://parkeon.com/FineOrder" in request.form().get("order", "")


def _span(node, name):
    found = node.find(".//{*}span[@itemprop='%s']" % name)
    return (found.text or "").strip() if found is not None else ""


@route("POST", "/tm/{tm}/order/v1/", when=_is_fine_order)
def create_fine_order(request):
    me = auth.customer_for(request)
    if me is None:
        return auth.unauthorized()
    doc = ET.fromstring(request.form()["order"])
    legal_id, plate, country = _span(doc, "fineLegalId"), _span(doc, "plate"), _span(doc, "country")
    link = doc.find(".//{*}a[@class='parkFacility']")
    pf_id = (link.get("href", "") if link is not None else "").rstrip("/").rsplit("/", 1)[-1]
    with LOCK:
        fine = next((f for f in STORE.get("fines", [])
                     if f["fineLegalId"] == legal_id and f["parkFacility"] == pf_id), None)
        if fine is None:
            return reply_xml("<error></error>", 406)
        cause = REFUSED.get(fine["status"])
        if cause is None and _plate(fine["plate"]) != _plate(plate):
            cause = "FPS plate mismatch"
        if cause is None and now() > _dates(fine)[1]:
            cause = "Payment period exceeded"
        if cause:
            return reply_xml("<error>%s</error>" % cause, 406)
        order_id = None
        while order_id is None or find_order(order_id):  # the app reads fine order ids as numbers
            order_id = str(100000000 + int(new_id(), 16) % 900000000)
        due, discount = _due(fine)
        city, timezone = _city(fine)
        order = {"id": order_id, "kind": "fine", "customer": me["id"], "fineLegalId": legal_id,
                 "vehicle": {"plate": plate, "country": country}, "parkFacility": pf_id, "city": city,
                 "timezone": timezone, "status": "created", "created": now(), "updated": now(),
                 "amount": due, "discount": discount, "currency": fine["currency"]}
        orders().append(order)
    return reply_xml(_entry(order, '<div itemtype="http://parkeon.com/Order" channel="android">%s</div>'
                            % _fine_response_xml(order, fine)), 201)


# ---- the fine order ----

def _is_fine(request):
    order = find_order(request.params["id"])
    return order is not None and order["kind"] == "fine"


def _own(request):
    """The fine order of the request, or the reply that refuses it."""
    me, order = auth.customer_for(request), find_order(request.params["id"])
    if me is None:
        return None, auth.unauthorized()
    return (order, None) if order["customer"] == me["id"] else (None, reply_json({"error": "Order not found"}, 404))


def _fine_of(order):
    return next(f for f in STORE.get("fines", []) if f["fineLegalId"] == order["fineLegalId"])


def _city(fine):
    pf = next((p for p in park_facilities() if p["id"] == fine["parkFacility"]), {})
    return pf.get("name", ""), pf.get("timezone", "UTC")


def _fine_fields(order, fine):
    statement, validity, reduced = _dates(fine)
    city, timezone = _city(fine)
    fields = {"fineLegalId": fine["fineLegalId"], "fineId": fine["fineId"], "city": city,
              "timezone": timezone, "timestamp": str(int(STARTED.timestamp() * 1000)),
              "statementStreetAddress": fine["statementStreetAddress"], "statementDateTime": statement,
              "validityDateTime": validity, "fineAmount": _money(fine["fineAmount"]),
              "fineDiscountAmount": _money(order["discount"]),
              "fineAlreadyPaidAmount": _money(fine["fineAlreadyPaidAmount"]),
              "totalAmount": _money(order["amount"]), "currency": order["currency"]}
    if reduced:
        fields["reducedDateTime"] = reduced
    return fields


def _pf_path(pf_id):
    return "/tm/%s/parkFacility/v1/%s/" % (TRADEMARK, pf_id)


def _pf_link(order):
    return _pf_path(order["parkFacility"])


def _spans(fields):
    return "".join('<span itemprop="%s">%s</span>' % (k, escape(str(v))) for k, v in fields.items())


def _vehicle_xml(vehicle):
    return '<div itemtype="http://parkeon.com/Vehicle">%s</div>' % _spans(vehicle)


def _fine_response_xml(order, fine):
    methods = "".join(
        '<li class="%s" psp="%s" id="%s" status="%s" uid="%s"><ul itemprop="cardTypeAccepted">%s</ul></li>'
        % (tuple(escape(m.get(k) or "") for k in ("type", "psp", "name", "status", "uid"))
           + ("".join("<li>%s</li>" % escape(c) for c in m.get("cardTypeAccepted", [])),))
        for m in _payment_methods(order))
    return ('<div itemtype="http://parkeon.com/FineResponse" class="fps">%s%s<ul itemprop="paymentMethods">%s</ul>'
            '<a class="parkFacility" href="%s"/></div>'
            % (_spans(_fine_fields(order, fine)), _vehicle_xml(order["vehicle"]), methods, _pf_link(order)))


def _entry(order, inner):
    return '<entry><title>%s</title><content><div>%s</div></content></entry>' % (order["id"], inner)


def _details_xml(order, fine):
    """The paid fine as FineDetailsParser reads it: the fine, then its transaction."""
    city, timezone = _city(fine)
    fields = {"fineLegalId": fine["fineLegalId"], "city": city,
              "statementStreetAddress": fine["statementStreetAddress"], "fineAmount": _money(fine["fineAmount"]),
              "totalAmount": _money(order["amount"]), "paymentDateTime": order.get("paid", ""),
              "timezone": timezone, "currency": order["currency"]}
    if order.get("note"):
        fields["note"] = order["note"]
    transaction = order.get("transaction")
    paid = ('<div itemtype="http://parkeon.com/Transaction">%s</div>'
            % _spans({k: transaction[k] for k in ("uid", "maskedPANNumber", "cardType")}) if transaction else "")
    return _entry(order, '<div itemtype="http://parkeon.com/Fine">%s%s%s</div>'
                  % (_spans(fields), _vehicle_xml(order["vehicle"]), paid))


def _confirmation(order, fine):
    """The order as FineOrderConfirmation reads it."""
    response = dict(_fine_fields(order, fine), **{"class": "fps", "vehicle": order["vehicle"],
                                                  "parkFacility": _pf_link(order),
                                                  "paymentMethods": _payment_methods(order)})
    transaction = order.get("transaction")
    return {"id": order["id"], "shortId": order["id"], "customer": order["customer"], "platform": "europe",
            "note": order.get("note"),
            "orders": [{"id": order["id"], "status": order["status"], "channel": "android",
                        "fineOrder": {"class": "fps", "fineLegalId": fine["fineLegalId"],
                                      "vehicle": order["vehicle"], "parkFacility": _pf_link(order)},
                        "fineResponse": response, "transactions": [transaction] if transaction else []}]}


@route("GET", "/tm/{tm}/order/v1/{id}/", when=_is_fine)
def get_fine_order(request):
    order, refused = _own(request)
    if refused:
        return refused
    if "xml" in request.headers.get("Accept", ""):
        return reply_xml(_details_xml(order, _fine_of(order)))
    return reply_json(_confirmation(order, _fine_of(order)))


@route("POST", "/tm/{tm}/order/v2/{id}/", when=lambda r: r.query.get("action") == "confirm" and _is_fine(r))
def confirm_fine_order(request):
    """Pays the fine with the payment account the confirm names (payment.charge: a card is taken
    as paid, an e-purse loses the amount) or with the card the PSP page has just registered."""
    order, refused = _own(request)
    if refused:
        return refused
    form = request.form()
    uid = form.get("paymentAccountUid")
    with LOCK:
        fine = _fine_of(order)
        if fine["status"] != "open":
            return reply_json({"error": REFUSED[fine["status"]]}, 406)
        card = STORE.get("payment", {}).get("aliases", {}).get(form.get("paymentToken") or "")
        account = next((a for a in payment.accounts_of(order["customer"]) if a["uid"] == uid), None)
        if account is None and card is None:
            return reply_json({"error": "Payment rejected"}, 406)
        try:
            if account:
                payment.charge(order["customer"], uid, order["amount"], "Fine %s" % fine["fineLegalId"], order["id"])
        except payment.PaymentError as e:
            return reply_json({"error": str(e)}, 406)
        data = account["data"] if account else card
        paid_at = now()
        order["transaction"] = {
            "id": "1", "timestamp": paid_at, "amount": _money(order["amount"]), "uid": uid,
            "paymentAccountUid": uid, "paymentSystem": data.get("psp"),
            "method": account["class"] if account else "bankCard",
            "maskedPANNumber": data.get("maskedPANNumber") or "", "cardType": data.get("cardType") or "",
            "type": "payment", "status": "accepted"}
        order.update(status="confirmed", paid=paid_at, updated=paid_at, start=paid_at, end=paid_at)
        fine.update(status="paid", paidBy=order["id"])
    return reply_json(_confirmation(order, fine))
