"""Stand-in for the backend's order service, for the on-street parking kinds of order (hourly,
start-stop, long-term, minipark, varioflex): create (from the order XML the app builds from its
assets/*.xml templates, or from a bookmark), confirm (paid with a payment account of payment.py:
a card is taken as paid, an e-purse loses the amount), extend, stop (with its refund), modify (plate,
auto-renewal), the note and its category, the wallet pass; and, for every kind of order in the
shared store, the sessions list (GET order/v1/, an Atom feed), the history search (search/order/)
and its fields, the order read back (JSON as OrderConfirmationJson, or the Atom entry that
DetailsTicketInitialiazer reads) and the receipt PDFs of the web site (order/pdf).

Prices come from the zone's tariff (parking.py) and the duration asked for; the end is start plus
duration; an extension moves the end and adds its price; a stop ends the session at the stop time
and refunds what was paid beyond the time used. A start-stop or varioflex session (the latter with
the number of the ticket taken at the zone's terminal, ticketID) runs until stopped and is charged
at its stop for the time used.

An order is a dict in server.orders(): id, customer, kind "parking", class, pf, zone, status
(pending until its first confirm, then confirmed), start, end, amount (cents paid), currency,
vehicle, usertype, product, ticketID, note, purpose, autoRenewal, and "parts": the create order and each
extension, stop or modification (id 1, 2, ...) with its own status, amounts and transaction.
"""
import base64
import datetime
import json
import sys
import xml.etree.ElementTree as ET

import auth
import parking as P
from server import (LOCK, Reply, find_order, new_id, now, orders, reply_json, reply_xml, route)

TYPES = "http://parkeon.com/"
KINDS = ("hourly", "startStop", "longTerm", "minipark", "varioflex")
OPEN_ENDED = ("startStop", "varioflex")  # kinds that run until stopped and are priced at their stop
NOT_SESSIONS = ("fine", "topUp", "cart")  # kinds of order that are no parking session
TICKET_CLASSES = KINDS + ("meter", "fine", "arrive", "parkbee")  # ticket classes the app knows


def payment():
    """payment.py (payment accounts, e-purse) once it is in the server; None before."""
    try:
        import payment as module
        return module
    except ImportError:
        return None


def error(text, status=406):
    sys.stderr.write("orders: refused (%d) %s\n" % (status, text))
    return reply_json({"error": text}, status)


def own_order(r):
    """The order of the path's id if it is the bearer token's customer's, else None."""
    me = auth.customer_for(r)
    o = find_order(r.params["id"])
    return o if me is not None and o is not None and o["customer"] == me["id"] else None


def parking_order(r):
    o = find_order(r.params["id"])
    return o is not None and o.get("kind") == "parking"


# ---- the order XML the app sends ------------------------------------------------------------------

def parse_xml(text):
    root = ET.fromstring(text)
    for e in root.iter():
        e.tag = e.tag.rsplit("}", 1)[-1]
    return root


def block(root, kind):
    return next((e for e in root.iter("div") if (e.get("itemtype") or "") == TYPES + kind), None)


def prop(el, name):
    if el is None:
        return None
    for child in el:
        if child.get("itemprop") == name:
            return (child.get("content") if child.tag == "meta" else child.text or "").strip() or None
    return None


def vehicle_of(ticket):
    v = next((c for c in ticket if c.get("itemprop") == "vehicle"), None)
    if v is None or not prop(v, "plate"):
        return None
    return {k: prop(v, k) for k in ("plate", "country", "label", "category", "region-plate")}


def is_parking_create(r):
    form = r.form() if r.method == "POST" and b"order=" in r.body else {}
    if form.get("action") != "create" or "ParkingTicketOrder" not in form.get("order", ""):
        return False
    ticket = block(parse_xml(form["order"]), "ParkingTicketOrder")
    return ticket is not None and ticket.get("class") in KINDS


# ---- rendering ----------------------------------------------------------------------------------

def order_url(o):
    return "/tm/whooshstore.com/order/v1/%s/" % o["id"]


def pf_path(o):
    return "/tm/whooshstore.com/parkFacility/v1/%s/" % o["pf"]


def state(o, at=None):
    at = at or P.utcnow()
    start, end = P.parse_time(o.get("start")), P.parse_time(o.get("end"))
    if o.get("status") != "confirmed" or not start or not end:
        return o.get("status")
    return "upcoming" if at < start else "active" if at < end else "ended"


def minutes_between(a, b):
    return max(0, int((P.parse_time(b) - P.parse_time(a)).total_seconds() // 60))


def flags(o):
    z = P.zone(o["pf"], o["zone"])
    live = state(o) in ("active", "upcoming")
    u = P.user_type(z, o["usertype"]) if z else None
    tariff = P.tariff_of(z, o["usertype"])
    return {"isExtendable": live and o["class"] == "hourly" and
            minutes_between(o["start"], o["end"]) + tariff["stepMinutes"] <= tariff["maxMinutes"],
            "isStoppable": live and (o["class"] in OPEN_ENDED or o["class"] == "hourly" and bool(z.get("earlyStop"))),
            "isRenewable": o["class"] == "longTerm" and bool(u and u.get("autoRenewalActive")),
            "isVehicleEditable": live and o.get("vehicle") is not None}


def ticket_response(o, part, request=None):
    z = P.zone(o["pf"], o["zone"])
    f = flags(o)
    paid = part.get("amount", 0)
    resp = {"class": o["class"], "proposalId": o["id"] + "-" + part["id"],
            "startTime": part.get("start") or o["start"], "endTime": part.get("end") or o["end"],
            "duration": part.get("duration"), "paidDuration": part.get("paidDuration"),
            "freeDuration": part.get("freeDuration"), "paidAndFreeDuration": part.get("duration"),
            "isExtendable": f["isExtendable"], "isStoppable": f["isStoppable"], "isCancellable": False,
            "isRenewable": f["isRenewable"], "autoRenewal": o.get("autoRenewal", False),
            "isVehicleEditable": f["isVehicleEditable"],
            "parkingAmount": str(paid), "totalAmount": str(paid), "serviceFeeAmount": "0",
            "newTotalAmount": str(part.get("newTotal", paid)), "taxAmount": "0",
            "currency": o["currency"], "timezone": z["timezone"] if z else "UTC",
            "timestamp": part["timestamp"], "tariffLabel": o.get("usertypeLabel"),
            "productLabel": (o.get("product") or {}).get("productLabel"),
            "productName": (o.get("product") or {}).get("productName"),
            "posClass": "onstreet", "alerts": [], "alertProposals": [], "fpsActive": False}
    if "refund" in part:
        resp.update(parkingRefund=str(part["refund"]), newDuration=part.get("duration"),
                    newPaidDuration=part.get("paidDuration"), newFreeDuration=part.get("freeDuration"))
    resp["paymentMethods"] = payment_methods(o)
    return resp


def payment_methods(o):
    # The card scheme the zone's PSP accepts (no card saved for it yet: "missing_token"), then the
    # wallets the park facility takes (seed: parking.json "wallets").
    result = [{"type": "bankCard", "psp": "ogone", "name": "ogone", "status": "missing_token",
               "cardTypeAccepted": ["visa", "mastercard"]}] + P.data().get("wallets", {}).get(o["pf"], [])
    pay = payment()
    if pay is None:
        return result
    for a in pay.accounts_of(o["customer"]):
        if a["class"] == "ePurse" and a["data"].get("recipient") not in (None, pf_path(o)):
            continue
        d = a["data"]
        result.append({"uid": a["uid"], "type": a["class"], "psp": d.get("psp") or a["class"], "name": d.get("pspId"),
                       "status": a.get("status", "available"), "label": a.get("label"),
                       "maskedPANNumber": d.get("maskedPANNumber"), "cardType": d.get("cardType"),
                       "default": "yes" if a.get("isDefault") else "no"})
    return result


def transaction_json(t):
    return dict(t, amount=str(t["amount"]))


def order_json(request, o):
    z = P.zone(o["pf"], o["zone"])
    parts = []
    for part in o["parts"]:
        entry = {"id": part["id"], "uuid": part["uuid"], "channel": "android", "status": part["status"],
                 "parkingTicketResponse": ticket_response(o, part),
                 "transactions": [transaction_json(part["transaction"])] if part.get("transaction") else []}
        if part["type"] == "create":
            entry["parkingTicketOrder"] = {
                "type": o["class"], "pos": P.pos_url(request, z), "posLabel": z["label"], "posNumber": z["number"],
                "parkFacility": pf_path(o), "city": z["city"], "country": z["country"], "space": o.get("space"),
                "vehicle": o.get("vehicle"), "usertypeLabel": o.get("usertypeLabel"),
                "productLabel": (o.get("product") or {}).get("productLabel"),
                "geo": {"latitude": str(z["latitude"]), "longitude": str(z["longitude"])}}
        elif part["type"] == "extend":
            entry["parkingTicketOrderExtend"] = {k: part.get(k) for k in ("duration", "paidDuration", "freeDuration")}
        elif part["type"] == "stop":
            entry["parkingTicketOrderStop"] = {"class": o["class"]}
        parts.append(entry)
    return {"id": P.base_url(request) + order_url(o)[1:], "shortId": o["id"], "customer": o["customer"],
            "platform": "europe", "orders": parts, "reminderDelay": None,
            "parkingTicket": {"pos": P.pos_url(request, z), "posLabel": z["label"], "posNumber": z["number"],
                              "zoneNumber": z["zoneNumber"], "country": z["country"], "timezone": z["timezone"],
                              "vehicleCategory": (o.get("vehicle") or {}).get("category"), "note": o.get("note"),
                              "purpose": o.get("purpose"), "totalAmount": str(o["amount"]),
                              "serviceFeeAmount": "0", "city": z["city"], "posAddress": z.get("address")}}


def sub(parent, tag, text=None, **attrs):
    e = ET.SubElement(parent, tag, {k.rstrip("_"): str(v) for k, v in attrs.items() if v is not None})
    if text is not None:
        e.text = ("true" if text else "false") if isinstance(text, bool) else str(text)
    return e


def spans(parent, values):
    for key, value in values.items():
        if value is not None:
            sub(parent, "span", value, itemprop=key)


def order_entry(request, o):
    """The Atom entry of any order of the store: rich for parking orders, from the shared fields
    (status, start, end, amount, currency) for the other kinds."""
    e = ET.Element("entry")
    sub(e, "title", o["id"])
    sub(e, "id", P.base_url(request) + order_url(o)[1:])
    sub(e, "updated", o.get("updated") or now())
    div = sub(sub(e, "content", type="xhtml"), "div")
    spans(div, {"platform": "europe"})
    if o.get("kind") != "parking":
        return generic_entry(div, o, e)
    z = P.zone(o["pf"], o["zone"])
    f = flags(o)
    at = P.utcnow()
    last = max(o["parts"], key=lambda p: int(p["id"]))
    ticket = sub(div, "div", itemtype=TYPES + "ParkingTicket", class_=o["class"])
    v = o.get("vehicle") or {}
    duration = minutes_between(o["start"], o["end"])
    remaining = max(0, int((P.parse_time(o["end"]) - at).total_seconds() // 60))
    spans(ticket, {"city": z["city"], "vehiclePlate": v.get("plate"), "vehicleLabel": v.get("label"),
                   "vehicleCategory": v.get("category"), "isVehicleEditable": f["isVehicleEditable"],
                   "startTime": o["start"], "endTime": o["end"], "duration": P.iso(duration),
                   "paidAndFreeDuration": P.iso(duration), "freeDuration": o.get("freeDuration"),
                   "parkingAmount": str(o["amount"]), "totalAmount": str(o["amount"]),
                   "consumedAmount": str(o["amount"]), "currency": o["currency"], "usertype": o["usertype"],
                   "pos": P.pos_url(request, z), "pndLabel": z["label"], "pndNumber": z["number"], "posLabel": z["label"],
                   "posNumber": z["zoneNumber"], "isExtendable": f["isExtendable"], "isStoppable": f["isStoppable"],
                   "isRenewable": f["isRenewable"], "autoRenewal": bool(o.get("autoRenewal")),
                   "timezone": z["timezone"], "space": o.get("space"), "isBookmarked": bool(o.get("bookmarked")),
                   "note": o.get("note"), "posAddress": z.get("address"), "posClass": "onstreet",
                   "remainingTime": P.iso(remaining) if state(o) == "active" else None,
                   "consumedTime": P.iso(duration - remaining) if state(o) == "active" else None})
    sub(ticket, "a", href=P.pos_url(request, z), class_="pos")
    if o.get("purpose"):
        sub(sub(ticket, "ul", itemprop="noteList"), "li", o["purpose"], class_="purpose")
    for part in o["parts"]:
        od = sub(div, "div", itemtype=TYPES + "Order", channel="android", id=part["id"], status=part["status"])
        if part["type"] == "create":
            t = sub(od, "div", itemtype=TYPES + "ParkingTicketOrder", class_=o["class"])
            if o.get("vehicle"):
                spans(sub(t, "div", itemprop="vehicle"), {k: v.get(k) for k in ("plate", "country", "label", "category")})
            geo = sub(t, "div", itemprop="geo", itemtype="http://schema.org/GeoCoordinates")
            sub(geo, "meta", itemprop="latitude", content=z["latitude"])
            sub(geo, "meta", itemprop="longitude", content=z["longitude"])
            sub(t, "a", href=P.pos_url(request, z), class_="pos")
            sub(t, "a", href=P.base_url(request) + pf_path(o)[1:], class_="parkFacility")
            spans(t, {"posLabel": z["label"], "usertype": o["usertype"], "usertypeLabel": o.get("usertypeLabel"),
                      "startTime": o["start"], "endTime": o["end"], "duration": part.get("duration"),
                      "city": z["city"], "productLabel": (o.get("product") or {}).get("productLabel"),
                      "space": o.get("space"), "proposalId": o["id"] + "-1"})
        else:
            kind = {"extend": "ParkingTicketOrderExtend", "stop": "ParkingTicketOrderStop",
                    "modify": "ParkingTicketOrderModification"}[part["type"]]
            spans(sub(od, "div", itemtype=TYPES + kind, class_=o["class"] if part["type"] == "stop" else None),
                  {"duration": part.get("duration"), "paidDuration": part.get("paidDuration")})
        r = ticket_response(o, part)
        rd = sub(od, "div", itemtype=TYPES + "ParkingTicketResponse", class_=o["class"])
        spans(rd, {k: r[k] for k in ("proposalId", "startTime", "endTime", "duration", "paidDuration", "freeDuration",
                                     "paidAndFreeDuration", "timezone", "currency", "parkingAmount", "totalAmount",
                                     "serviceFeeAmount", "taxAmount", "tariffLabel", "isExtendable", "isStoppable",
                                     "timestamp") if r.get(k) is not None})
        if part["type"] == "stop":
            spans(rd, {"parkingRefund": str(part.get("refund", 0))})
        spans(rd, {"ticketID": o.get("ticketID")})
        t = part.get("transaction")
        if t:
            td = sub(od, "div", itemtype=TYPES + "Transaction", itemprop="transaction", id=part["id"])
            spans(td, {"paymentSystem": t.get("paymentSystem"), "timestamp": t["timestamp"], "amount": str(t["amount"]),
                       "maskedPANNumber": t.get("maskedPANNumber"), "cardType": t.get("cardType"), "uid": t.get("uid"),
                       "type": t.get("type"), "method": t.get("method")})
    return e


def generic_entry(div, o, e):
    cls = next((c for c in (o.get("class"), o.get("kind")) if c in TICKET_CLASSES), "hourly")
    start, end = o.get("start") or o.get("created") or now(), o.get("end") or o.get("start") or now()
    values = {"startTime": start, "endTime": end, "duration": P.iso(minutes_between(start, end)),
              "parkingAmount": str(o.get("amount") or 0), "totalAmount": str(o.get("amount") or 0),
              "currency": o.get("currency") or "EUR", "timezone": o.get("timezone") or "UTC",
              "isExtendable": False, "isStoppable": False, "isVehicleEditable": False, "city": o.get("city")}
    spans(sub(div, "div", itemtype=TYPES + "ParkingTicket", class_=cls), values)
    od = sub(div, "div", itemtype=TYPES + "Order", channel="android", id="1", status=o.get("status") or "confirmed")
    spans(sub(od, "div", itemtype=TYPES + "ParkingTicketOrder", class_=cls), {"startTime": start, "endTime": end})
    spans(sub(od, "div", itemtype=TYPES + "ParkingTicketResponse", class_=cls), values)
    return e


def xml_reply(element, status=200):
    ET.indent(element)  # the app reads some children by position, as laid out with whitespace
    return reply_xml(element, status)


def answer(request, o, status=200, render=None):
    if "xml" in request.headers.get("Accept", ""):
        return xml_reply(order_entry(request, o), status)
    return reply_json((render or order_json)(request, o), status)


# ---- create ---------------------------------------------------------------------------------------

def next_order_id():
    return str(100000 + len(orders()) + 1)


def new_part(kind, **values):
    return dict({"type": kind, "status": "pending", "uuid": new_id(), "timestamp": now()}, **values)


def running_for(customer, plate, z, start, end):
    for o in orders():
        if (o.get("kind") == "parking" and o["customer"] == customer and o["zone"] == z["number"]
                and (o.get("vehicle") or {}).get("plate") == plate and o["status"] == "confirmed"
                and P.parse_time(o["start"]) < end and start < P.parse_time(o["end"])):
            return o
    return None


def create_order(request, me, root, force, start_text):
    ticket = block(root, "ParkingTicketOrder")
    pos = next((a.get("href") for a in ticket.iter("a") if a.get("class") == "pos"), None)
    start = P.parse_time(start_text) or P.parse_time(prop(ticket, "startTime"))
    return new_order(request, me, P.zone_of(pos), ticket.get("class"), prop(ticket, "usertype") or "1", start,
                     prop(ticket, "duration"), vehicle_of(ticket), prop(ticket, "productName"),
                     prop(ticket, "space"), force, prop(ticket, "ticketID"))


def new_order(request, me, z, cls, type_id, start, duration, vehicle, product_name, space, force, ticket_id=None):
    """A pending parking order, priced from the zone's tariff for the user type and duration."""
    if z is None:
        return error("Unknown PoS", 404)
    u = P.user_type(z, type_id)
    if u is None:
        return error("Order creation is not allowed for selected usertype")
    start = start or P.utcnow()
    tariff = P.tariff_of(z, type_id)
    product = None
    if cls == "longTerm":
        product = next((p for p in u.get("products", []) if p["productName"] == product_name), None)
        if product is None:
            return error("Product not found")
        minutes, paid_cents, free = P.minutes_of(product["duration"]), product["amount"], 0
    elif cls in OPEN_ENDED:
        if cls == "varioflex" and not ticket_id:  # the number of the ticket taken at the terminal
            return error("Field 'ticketID' is missing")
        minutes, paid_cents, free = tariff["maxMinutes"], 0, 0
    else:
        minutes = P.minutes_of(duration)
        if not minutes or minutes < tariff["minMinutes"] or minutes > tariff["maxMinutes"]:
            return error("Incorrect duration requested")
        free = min(minutes, tariff.get("freeMinutes", 0))
        paid_cents = P.price(tariff, minutes - free)
    end = start + datetime.timedelta(minutes=minutes)
    if vehicle and force != "yes" and running_for(me["id"], vehicle["plate"], z, start, end):
        return error("Duplicate tickets found")
    o = {"id": next_order_id(), "customer": me["id"], "kind": "parking", "class": cls, "pf": z["parkFacility"],
         "zone": z["number"], "status": "pending", "start": P.fmt_time(start), "end": P.fmt_time(end),
         "amount": 0, "currency": z["currency"], "vehicle": vehicle, "usertype": u["id"],
         "usertypeLabel": u["label"], "product": product and {k: product[k] for k in ("productName", "productLabel")},
         "space": space, "ticketID": ticket_id, "freeDuration": P.iso(free), "created": now(), "updated": now(),
         "parts": [new_part("create", id="1", amount=paid_cents, duration=P.iso(minutes),
                            paidDuration=P.iso(minutes - free), freeDuration=P.iso(free),
                            start=P.fmt_time(start), end=P.fmt_time(end))]}
    with LOCK:
        orders().append(o)
    return answer(request, o, 201)


@route("POST", "/tm/{tm}/order/v1/", when=is_parking_create)
def create(r):
    me = auth.customer_for(r)
    if me is None:
        return auth.unauthorized()
    form = r.form()
    return create_order(r, me, parse_xml(form["order"]), r.query.get("force"), r.query.get("startTime"))


@route("POST", "/tm/{tm}/customer/v2/{customer}/bookmark/{bid}/order/")
def order_from_bookmark(r):
    """A new session like the bookmarked one (its zone, user type, vehicle and duration), from now;
    the vehicle sent in the body (OrderVehicleObj) replaces the bookmark's."""
    me = auth.customer_for(r)
    if me is None:
        return auth.unauthorized()
    try:
        import account
        b = account.find_bookmark(me, r.params["bid"])
    except ImportError:
        b = None
    if b is None:
        return error("Bookmark not found", 404)
    sent = ((r.json() or {}).get("vehicle") if r.body else None) or b.get("vehicle") or {}
    vehicle = {"plate": sent.get("plate"), "country": sent.get("country-plate"), "label": sent.get("label"),
               "category": sent.get("category")} if sent.get("plate") else None
    return new_order(r, me, P.zone(b["parkCode"], b["posNumber"]), b.get("class") or "hourly", b.get("userType"),
                     None, b.get("duration"), vehicle, None, None, r.query.get("force"))


# ---- confirm --------------------------------------------------------------------------------------

def confirm_body(r):
    if "json" in r.headers.get("Content-Type", ""):
        return r.json() or {}
    return r.form()


def pay(o, part, body, cents):
    """The transaction of a part, paid with the account the confirm names (or the session's)."""
    uid = body.get("paymentAccountUid") or (o["parts"][0].get("transaction") or {}).get("uid")
    pay_module = payment()
    account = None
    if uid and pay_module is not None:
        account = next((a for a in pay_module.accounts_of(o["customer"]) if a["uid"] == uid), None)
        if account is None:
            raise ValueError("Payment rejected")
        try:
            pay_module.charge(o["customer"], uid, cents, "Parking %s" % o["zone"], o["id"])
        except pay_module.PaymentError as e:
            raise ValueError(str(e))
    elif not uid and not body.get("billingAccountId") and not body.get("paymentToken") and cents > 0:
        raise ValueError("Payment account missing, please contact your administrator")
    d = (account or {}).get("data", {})
    return {"id": part["id"], "timestamp": now(), "amount": cents, "uid": uid,
            "paymentSystem": d.get("psp") or body.get("psp"), "method": (account or {}).get("class") or "bankCard",
            "maskedPANNumber": d.get("maskedPANNumber") or body.get("maskedPANNumber"),
            "cardType": d.get("cardType") or body.get("paymentCardType"),
            "type": "refund" if cents < 0 else "payment", "status": "accepted",
            "paymentAccountUid": uid}


@route("POST", "/tm/{tm}/order/v2/{id}/", when=lambda r: parking_order(r) and r.query.get("action") == "confirm")
@route("POST", "/tm/{tm}/order/v1/{id}/", when=lambda r: parking_order(r) and r.query.get("action") == "confirm")
def confirm(r):
    o = own_order(r)
    if o is None:
        return auth.unauthorized()
    body = confirm_body(r)
    part = next((p for p in o["parts"] if p["status"] == "pending"), None)
    if part is None:
        return error("Order cannot be modified")
    cents = part.get("amount", 0) if part["type"] != "stop" else -part.get("refund", 0)
    if part["type"] == "stop" and o["class"] in OPEN_ENDED:
        cents = part["amount"]
    try:
        with LOCK:
            transaction = pay(o, part, body, cents)
            part.update(status="confirmed", transaction=transaction)
            o["status"] = "confirmed"
            o["paymentAccount"] = o.get("paymentAccount") or transaction["uid"]
            o["updated"] = now()
            if body.get("enableAutoRenewal") == "yes":
                o["autoRenewal"] = True
            if part["type"] in ("create", "extend"):
                o["amount"] += part.get("amount", 0)
                o["end"] = part["end"]
            elif part["type"] == "stop":
                o["end"] = part["end"]
                o["amount"] = part["newTotal"]
    except ValueError as e:
        return error(str(e))
    return answer(r, o)


# ---- extend, stop, modify -------------------------------------------------------------------------

def action_xml(r):
    text = r.query.get("order") or r.form().get("order")
    return parse_xml(text) if text else None


def extend(r, o, root):
    z = P.zone(o["pf"], o["zone"])
    tariff = P.tariff_of(z, o["usertype"])
    block_ = block(root, "ParkingTicketOrderExtend")
    added = P.minutes_of(prop(block_, "duration"))
    done = minutes_between(o["start"], o["end"])
    if not flags(o)["isExtendable"]:
        return error("Order cannot be modified")
    if not added or done + added > tariff["maxMinutes"]:
        return error("Incorrect duration requested")
    free_total = tariff.get("freeMinutes", 0)
    cents = P.price(tariff, max(0, done + added - free_total)) - o["amount"]
    free = max(0, min(added, free_total - done))
    end = P.parse_time(o["end"]) + datetime.timedelta(minutes=added)
    with LOCK:
        o["parts"] = [p for p in o["parts"] if p["status"] == "confirmed"]
        o["parts"].append(new_part("extend", id=str(len(o["parts"]) + 1), amount=cents, duration=P.iso(added),
                                   paidDuration=P.iso(added - free), freeDuration=P.iso(free),
                                   start=o["start"], end=P.fmt_time(end), newTotal=o["amount"] + cents))
    return answer(r, o)


def stop(r, o):
    if not flags(o)["isStoppable"]:
        return error("Order cannot be modified")
    z = P.zone(o["pf"], o["zone"])
    tariff = P.tariff_of(z, o["usertype"])
    at = max(P.utcnow(), P.parse_time(o["start"]))
    used = minutes_between(o["start"], P.fmt_time(at))
    step = tariff["stepMinutes"]
    billed = max(tariff["minMinutes"], -(-used // step) * step)  # started steps count in full
    free = min(billed, tariff.get("freeMinutes", 0))
    due = P.price(tariff, billed - free)
    open_ended = o["class"] in OPEN_ENDED
    refund = max(0, o["amount"] - due) if not open_ended else 0
    with LOCK:
        o["parts"] = [p for p in o["parts"] if p["status"] == "confirmed"]
        o["parts"].append(new_part("stop", id=str(len(o["parts"]) + 1), amount=due if open_ended else 0,
                                   refund=refund, newTotal=min(o["amount"], due) if not open_ended else due,
                                   duration=P.iso(used), paidDuration=P.iso(max(0, used - free)),
                                   freeDuration=P.iso(free), start=o["start"], end=P.fmt_time(at)))
    return answer(r, o)


def modify(r, o, root):
    mod = block(root, "ParkingTicketOrderModification")
    renewal = prop(mod, "autoRenewal")
    with LOCK:
        if renewal is not None:
            if not flags(o)["isRenewable"]:
                return error("Field 'autoRenewal' cannot be modified")
            o["autoRenewal"] = renewal == "true"
        else:
            vehicle = vehicle_of(mod)
            if vehicle is None:
                return error("Invalid XML")
            if not flags(o)["isVehicleEditable"]:
                return error("Order cannot be modified")
            if not vehicle["plate"].isalnum():
                return error("Field 'plate' contains non-alphanumeric character")
            o["vehicle"] = vehicle
        o["updated"] = now()
    return answer(r, o)


@route("POST", "/tm/{tm}/order/v1/{id}/", when=lambda r: parking_order(r) and r.query.get("action") != "confirm")
def order_action(r):
    o = own_order(r)
    if o is None:
        return auth.unauthorized()
    action = r.query.get("action") or r.form().get("action")
    try:
        root = action_xml(r)
    except ET.ParseError:
        return error("Malformed message format")
    if action == "extend" and root is not None:
        return extend(r, o, root)
    if action == "stop":
        return stop(r, o)
    if action == "modify" and root is not None:
        return modify(r, o, root)
    return error("Malformed message format")


# ---- read back, sessions, history -----------------------------------------------------------------

def mine(r):
    me = auth.customer_for(r)
    return me, [o for o in orders() if me and o.get("customer") == me["id"]]


@route("GET", "/tm/{tm}/order/v1/{id}/", when=parking_order)
def get_order(r, render=None):
    """Also the read back of offstreet.py's and ev.py's orders, each with its JSON render."""
    o = own_order(r)
    return answer(r, o, render=render) if o else auth.unauthorized()


@route("GET", "/tm/{tm}/order/v1/")
def sessions(r):
    """The customer's running (tab=active) or coming (tab=upcoming) sessions, as an Atom feed."""
    me, own = mine(r)
    if me is None:
        return auth.unauthorized()
    tab = r.query.get("tab")
    wanted = {"active": ("active",), "upcoming": ("upcoming",)}.get(tab, ("active", "upcoming"))
    found = [o for o in own if state(o) in wanted and o.get("kind") not in NOT_SESSIONS]
    found.sort(key=lambda o: o.get("end") or "", reverse=r.query.get("sort") == "desc")
    start, count = int(r.query.get("startIndex") or 0), int(r.query.get("count") or 20)
    feed = ET.Element("feed")
    sub(feed, "totalResults", len(found))
    for o in found[start:start + count]:
        feed.append(order_entry(r, o))
    return xml_reply(feed)


def history_row(request, o):
    v = o.get("vehicle") or {}
    z = P.zone(o["pf"], o["zone"]) if o.get("kind") == "parking" else None
    start, end = o.get("start") or o.get("created"), o.get("end") or o.get("start")
    fine = o.get("kind") == "fine"
    return {"id": P.base_url(request) + order_url(o)[1:], "shortId": o["id"], "platform": "europe",
            "timeZone": z["timezone"] if z else o.get("timezone"), "parkFacility": z and z["city"] or o.get("city"),
            "city": z["city"] if z else o.get("city"), "pndNumber": z and z["number"], "pndLabel": z and z["label"],
            "startTime": start, "endTime": end, "date": start, "duration": P.iso(minutes_between(start, end)) if start and end else None,
            "amount": str(o.get("amount") or 0), "currency": o.get("currency"),
            "productType": o.get("class") or ("fine" if fine else o.get("kind")), "ticketType": o.get("class"),
            "class": "fps" if fine else "ticket", "kind": o.get("kind"),
            "isRenewable": False, "isAutoRenewal": bool(o.get("autoRenewal")), "isCanceled": o.get("status") == "cancelled",
            "updated": o.get("updated"), "vehiclePlate": [v["plate"]] if v.get("plate") else [],
            "vehicleCountry": [v.get("country") or ""] if v.get("plate") else [],
            "vehicleLabel": [v.get("label") or ""] if v.get("plate") else [],
            "vehicleCategory": [v.get("category") or ""] if v.get("plate") else [],
            "note": o.get("note"), "ticketID": o.get("ticketID"), "noteList": {"purpose": o["purpose"]} if o.get("purpose") else None,
            "fineLegalId": o.get("fineLegalId"), "paymentDateTime": o.get("paid") or o.get("updated"),
            "posClass": "onstreet" if z else None}


def in_history(o):
    return o.get("status") == "confirmed" and (state(o) == "ended" or o.get("kind") in NOT_SESSIONS) \
        or o.get("status") == "cancelled"


def matches(o, row, q):
    if q.get("itemType") and q["itemType"] != row["class"]:
        return False
    if q.get("startTimeFrom") and (row["startTime"] or "") < q["startTimeFrom"]:
        return False
    if q.get("startTimeTo") and (row["startTime"] or "") > q["startTimeTo"]:
        return False
    if q.get("plate") and q["plate"] not in row["vehiclePlate"]:
        return False
    if q.get("city") and q["city"] != row["city"]:
        return False
    transaction = next((p.get("transaction") for p in o.get("parts", []) if p.get("transaction")), None) or {}
    if q.get("paymentAccountUid") and transaction.get("uid") != q["paymentAccountUid"]:
        return False
    if q.get("paymentMethod") and transaction.get("method") != q["paymentMethod"]:
        return False
    if q.get("noteClass") == "purpose" and q.get("note") and o.get("purpose") != q["note"]:
        return False
    return True


def history(r, q):
    me, own = mine(r)
    rows = [(o, history_row(r, o)) for o in own if in_history(o)]
    rows = [row for o, row in rows if matches(o, row, q)]
    rows.sort(key=lambda row: row["startTime"] or "", reverse="asc" not in (q.get("sort") or "desc"))
    return me, rows


@route("GET", "/tm/{tm}/search/order/")
def search_orders(r):
    me, rows = history(r, r.query)
    if me is None:
        return auth.unauthorized()
    start, count = int(r.query.get("start") or 0), int(r.query.get("rows") or 20)
    return reply_json(rows[start:start + count], headers={"X-Pagination-Total-Count": str(len(rows))})


@route("GET", "/tm/{tm}/search/order/fields/")
def search_fields(r):
    """What the history can be filtered by: the cities, vehicles and payment accounts of the
    customer's orders."""
    me, own = mine(r)
    if me is None:
        return auth.unauthorized()
    cities, cars, accounts = {}, {}, {}
    for o in own:
        if o.get("kind") == "parking":
            z = P.zone(o["pf"], o["zone"])
            cities[z["parkFacility"]] = {"id": z["parkFacility"], "name": z["city"], "finePrefixId": None,
                                         "fpsPaymentExternalLink": None}
        v = o.get("vehicle") or {}
        if v.get("plate"):
            cars[v["plate"]] = {"plate": v["plate"], "label": v.get("label")}
        for p in o.get("parts", []):
            t = p.get("transaction") or {}
            if t.get("uid"):
                accounts[t["uid"]] = {"uid": t["uid"], "maskedPANNumber": t.get("maskedPANNumber") or "",
                                      "label": None, "paymentMethod": t.get("method")}
    return reply_json({"status": 200, "error": False, "data": {"parkFacility": list(cities.values()),
                      "car": list(cars.values()), "paymentMethod": list(accounts.values())}})


# ---- note, purpose, wallet pass -------------------------------------------------------------------

@route("GET", "/tm/{tm}/order/v1/{id}/note/")
def get_note(r):
    o = own_order(r)
    return reply_json({"note": o.get("note")}) if o else auth.unauthorized()


@route("PUT", "/tm/{tm}/order/v1/{id}/note/")
def put_note(r):
    o = own_order(r)
    if o is None:
        return auth.unauthorized()
    text = ((r.json() or {}).get("note") or "").strip()
    key = "purpose" if r.query.get("class") == "purpose" else "note"
    if key == "purpose" and text not in ("private", "service"):
        return error("Unknown note class %s" % text, 400)
    with LOCK:
        o[key] = text or None
        o["updated"] = now()
    return reply_json({"note": o[key]})


@route("DELETE", "/tm/{tm}/order/v1/{id}/note/")
def delete_note(r):
    o = own_order(r)
    if o is None:
        return auth.unauthorized()
    with LOCK:
        o["note"] = None
    return Reply(204, b"", "text/plain")


def b64(data):
    return base64.urlsafe_b64encode(json.dumps(data).encode()).rstrip(b"=").decode()


@route("GET", "/tm/{tm}/order/v1/{id}/passbook/")
def passbook(r):
    """The signed JWT that a 'Save to Google Pay' link carries: the ticket (a session or a garage's
    reservation, whose cards offer it) as a wallet object."""
    o = own_order(r)
    if o is None:
        return auth.unauthorized()
    if not o.get("zone") or o["status"] != "confirmed":
        return error("Order cannot be modified", 404)
    # A garage's reservation (offstreet.py) keeps its garage's label as its zone.
    z = P.zone(o["pf"], o["zone"]) or {"label": o["zone"], "zoneNumber": o.get("garage")}
    ticket = {"id": "whooshstore.%s" % o["id"], "classId": "whooshstore.parking", "state": state(o),
              "header": z["label"], "validTimeInterval": {"start": {"date": o["start"]}, "end": {"date": o["end"]}},
              "textModulesData": [{"header": "Zone", "body": z["zoneNumber"]},
                                  {"header": "Amount", "body": "%s %s" % (P.money(o["amount"]), o["currency"])},
                                  {"header": "Plate", "body": (o.get("vehicle") or {}).get("plate") or ""}]}
    claims = {"iss": "whooshstore", "aud": "google", "typ": "savetowallet", "iat": int(P.utcnow().timestamp()),
              "payload": {"genericObjects": [ticket]}}
    return reply_json({"jwt": "%s.%s.%s" % (b64({"alg": "none", "typ": "JWT"}), b64(claims), new_id())})


# ---- receipts (web site: order/pdf) ---------------------------------------------------------------

def pdf(title, lines):
    pay_module = payment()
    return Reply(200, pay_module.pdf(title, lines), "application/pdf")


def receipt_lines(o):
    start, end = o.get("start") or "", o.get("end") or ""
    v = o.get("vehicle") or {}
    z = P.zone(o["pf"], o["zone"]) if o.get("kind") == "parking" else None
    return ["Order %s (%s)" % (o["id"], o.get("class") or o.get("kind")),
            "Place: %s" % ("%s %s, %s" % (z["zoneNumber"], z["label"], z["city"]) if z else o.get("city") or ""),
            "From %s to %s" % (start, end), "Vehicle: %s" % (v.get("plate") or "-"),
            "Amount: %s %s" % (P.money(o.get("amount") or 0), o.get("currency") or "")]


@route("GET", "/order/pdf", when=lambda r: "uid" not in r.query)
def receipt(r):
    """A receipt (id=...) or the history list (start, rows and the history filters), for the
    customer of the web token (x-authorization-token) that customer/login/ gave."""
    from server import STORE
    customer = STORE.get("webTokens", {}).get(r.headers.get("x-authorization-token", ""))
    if customer is None:
        return auth.unauthorized()
    if r.query.get("id"):
        o = find_order(r.query["id"])
        if o is None or o.get("customer") != customer:
            return error("Order not found", 404)
        return pdf("Receipt %s" % o["id"], receipt_lines(o))
    own = [o for o in orders() if o.get("customer") == customer and in_history(o)]
    rows = [o for o in own if matches(o, history_row(r, o), r.query)]
    start, count = int(r.query.get("start") or 0), int(r.query.get("rows") or 50)
    lines = []
    for o in rows[start:start + count]:
        lines += receipt_lines(o) + [""]
    return pdf("History (%d)" % len(rows), lines)


# ---- seed sessions --------------------------------------------------------------------------------

def seed_times():
    """Seed orders given relative to the server's start (startsIn and minutes, in minutes) take
    their times from now, so that a running session runs and a coming one is still to come."""
    at = P.utcnow()
    for o in orders():
        if "startsIn" in o:
            start = at + datetime.timedelta(minutes=o.pop("startsIn"))
            end = start + datetime.timedelta(minutes=o.pop("minutes"))
            o.update(start=P.fmt_time(start), end=P.fmt_time(end), created=now(), updated=now())
            for part in o["parts"]:
                part.update(start=o["start"], end=o["end"], timestamp=now())
                part["transaction"]["timestamp"] = now()


seed_times()
