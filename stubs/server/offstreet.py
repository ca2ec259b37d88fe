"""Stand-in for the backend's off-street services: garage reservations ("arrive": the search of a
garage's offer for a time or an event, GET search/reservation/ and search/reservation/grouping/;
the reservation order created from the app's new_arrive_order.xml, confirmed, extended and
cancelled), ParkBee garage sessions (created from the app's JSON, started and stopped through a
door, doors opened; the sessions feed gives their card what stops them and opens a pedestrian
door), the events and venues of a park facility, the park facility list the city pickers read
(GET search/parkFacility/ without the fines' withFpsPaymentActive query) and the garages' photos
(GET static/{name}: a plain picture of one colour, made here).

Seed data: data/offstreet.json (garages with their hourly and daily rate, capacity, add-ons
(amounts in hundredths), photos (paths on this server), amenities, validation steps and doors), data/events.json (venues and events, whose start
is given in days from today), data/parkfacilities.json (shared with fines.py).

Prices: a reservation costs its started hours at the garage's hourly rate, capped at the daily rate
per started day, plus the add-ons picked (an offer made for an event names it in its proposal,
and so does the reservation made from it); a garage takes no more overlapping reservations than its
capacity. An extension costs what the longer stay costs beyond what was paid; a cancellation before
the start refunds all that was paid. A ParkBee session is priced the same way from its start to
its stop. Orders live in server.orders() with kind "reservation" (class "arrive") or "parkbee",
and the shared fields (status, start, end, amount in cents, currency, city, timezone) that the
sessions list and history of orders.py show.
"""
import datetime
import math
import struct
import zlib

import auth
import orders as O
import parking as P
from server import LOCK, STORE, Reply, empty, find_order, new_id, now, orders, reply_json, route

OWN = ("reservation", "parkbee")


def garages():
    return STORE["offstreet"]["garages"]


def garage_of(href):
    return next((g for g in garages() if "/PoS/v1/%s/" % g["number"] in (href or "") + "/"), None)


def pos_id(request, g):
    return P.base_url(request) + P.PF_PATH % (g["parkFacility"], g["number"])


def own(r):
    o = find_order(r.params["id"])
    return o is not None and o.get("kind") in OWN


def cost(g, start, end, additions=()):
    hours = max(1, math.ceil((end - start).total_seconds() // 60 / 60))  # started hours of whole minutes
    days, rest = divmod(hours, 24)
    stay = days * g["dayCents"] + min(rest * g["hourCents"], g["dayCents"])
    return stay + sum(int(a["amount"]) for a in additions)


def options(g, ids):
    picked = [o for a in g["data"].get("additions", []) for o in a["options"] if o["id"] in ids]
    return picked


def taken(g, start, end, but=None):
    return sum(1 for o in orders() if o.get("garage") == g["number"] and o.get("kind") == "reservation"
               and o["status"] == "confirmed" and o is not but
               and P.parse_time(o["start"]) < end and start < P.parse_time(o["end"]))


def images(request, g):
    """The garage's photos (data: paths on this server) at the server's own address."""
    found = g["data"].get("images")
    return found and [dict(i, URL=P.base_url(request) + i["URL"].lstrip("/")) for i in found]


def pos_json(request, g, start=None, end=None, event=None):
    data = dict(g["data"], images=images(request, g))
    if start:
        proposal = [g["number"], P.fmt_time(start), P.fmt_time(end)] + ([str(event["id"])] if event else [])
        data.update(startTime=P.fmt_time(start), endTime=P.fmt_time(end), currency=g["currency"],
                    proposalId="/".join(proposal),
                    amount=str(cost(g, start, end)), isExtendable=True,
                    cancellableMessage="Free cancellation before the start",
                    spaceAvailability={"status": "available", "remaining": g["capacity"] - taken(g, start, end)})
    return {"id": pos_id(request, g), "label": g["label"], "title": g["label"], "color": "#1565C0",
            "latitude": g["latitude"], "longitude": g["longitude"], "timezone": g["timezone"],
            "imperialUnits": False, "platform": "europe", "posNumber": g["number"], "zoneNumber": g["number"],
            "trademark": "whooshstore.com", "country": g["country"], "parkCode": int(g["parkFacility"]),
            "pinTextActive": False, "category": g["category"], "class": "offstreet", "city": g["city"],
            "parkName": g["city"], "data": data}


def event_times(e):
    today = P.utcnow().replace(hour=18, minute=0, second=0)
    start = today + datetime.timedelta(days=e["startDays"])
    return start, start + datetime.timedelta(hours=e["hours"])


def find_event(event_id):
    return next((e for e in STORE["events"]["events"] if str(e["id"]) == str(event_id)), None)


def offers(request, q):
    """The garages near the point asked (or serving the event) free for the time asked."""
    e = find_event(q.get("eventId")) if q.get("eventId") else None
    start, end = (event_times(e) if e and not q.get("startTime") else
                  (P.parse_time(q.get("startTime")), P.parse_time(q.get("endTime"))))
    if not start or not end or end <= start:
        return None
    found = []
    for g in garages():
        if g["category"] != "arrive" or (q.get("posNumber") and q["posNumber"] != g["number"]):
            continue
        if e and g["number"] not in venue(e["venue"])["garages"]:
            continue
        if taken(g, start, end) < g["capacity"]:
            found.append(pos_json(request, g, start, end, e))
    return found


def png(width, height, rgb):
    """A plain picture of one colour, as PNG (8-bit RGB, rows unfiltered)."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = (b"\x00" + bytes(rgb) * width) * height
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


@route("GET", "/static/{name}")
def photo(r):
    """A garage's photo: a placeholder of the garage's map colour."""
    if not any(i["URL"] == "/static/" + r.params["name"] for g in garages() for i in g["data"].get("images", [])):
        return O.error("No such picture", 404)
    return Reply(200, png(160, 90, (0x15, 0x65, 0xC0)), "image/png")


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/",
       when=lambda r: any(g["number"] == r.params["pos"] and g["parkFacility"] == r.params["pf"] for g in garages()))
def garage_pos(r):
    return reply_json(pos_json(r, next(g for g in garages() if g["number"] == r.params["pos"])))


@route("GET", "/tm/{tm}/search/reservation/")
def search_reservation(r):
    found = offers(r, r.query)
    return O.error("Incorrect time range", 400) if found is None else reply_json(found)


@route("GET", "/tm/{tm}/search/reservation/grouping/")
def search_grouping(r):
    found = offers(r, r.query)
    if found is None:
        return O.error("Incorrect time range", 400)
    return reply_json({"pos": found, "pndGroup": []})


# ---- reservation orders -------------------------------------------------------------------------

def is_reservation_create(r):
    form = r.form() if r.method == "POST" and b"order=" in r.body else {}
    return form.get("action") == "create" and 'class="arrive"' in form.get("order", "")


def payment_methods(o):
    # The saved accounts first, each with its id (the billing account a ParkBee start names).
    methods = O.payment_methods(dict(o, pf=o["pf"]))
    return [dict(m, id=m["uid"]) for m in methods if m.get("uid")] + [m for m in methods if not m.get("uid")]


def flags(o):
    at = P.utcnow()
    live = o["status"] == "confirmed"
    return {"isCancellable": live and o["kind"] == "reservation" and at < P.parse_time(o["start"]),
            "isExtendable": live and o["kind"] == "reservation" and at < P.parse_time(o["end"]),
            "isStoppable": live and o["kind"] == "parkbee" and not o.get("stopped")}


def booking_place(request, g, o):
    """What a booking's ticket order names: its garage (name, address, photo) and its event."""
    e = find_event(o.get("event")) if o.get("event") else None
    return {"posLabel": g["label"], "posAddress": g["data"]["address"],
            "posImage": (images(request, g) or [{}])[0].get("URL"), "eventName": e and e["name"],
            "eventLocationName": e and venue(e["venue"])["name"], "eventStartTime": e and P.fmt_time(event_times(e)[0])}


def order_json(request, o):
    g = next(x for x in garages() if x["number"] == o["garage"])
    f = flags(o)
    names = ", ".join(a["name"] for a in o.get("additions", [])) or None
    parts = []
    for part in o["parts"]:
        minutes = O.minutes_between(part.get("start") or o["start"], part.get("end") or o["end"])
        extras = sum(int(a["amount"]) for a in o.get("additions", [])) if part["type"] == "create" else 0
        resp = {"class": o["class"], "proposalId": "%s-%s" % (o["id"], part["id"]),
                "startTime": part.get("start") or o["start"], "endTime": part.get("end") or o["end"],
                "duration": P.iso(minutes), "paidDuration": P.iso(minutes), "paidAndFreeDuration": P.iso(minutes),
                "freeDuration": "PT0M", "timezone": g["timezone"], "currency": g["currency"],
                "parkingAmount": str(part["amount"] - extras), "totalAmount": str(part["amount"]),
                "newTotalAmount": str(part["amount"]), "serviceFeeAmount": "0", "taxAmount": "0",
                "timestamp": part["timestamp"], "externalId": o["pass"], "additionsNames": names,
                "doors": g["data"].get("doors"), "alerts": [], "alertProposals": [],
                "pedestrianNavigationActive": o["kind"] == "parkbee", "paymentMethods": payment_methods(o), **f}
        if part["type"] == "cancel":
            resp.update(parkingRefund=str(-part["amount"]))
        entry = {"id": part["id"], "uuid": part["uuid"], "channel": "android", "status": part["status"],
                 "parkingTicketResponse": resp,
                 "transactions": [O.transaction_json(part["transaction"])] if part.get("transaction") else []}
        if part["type"] == "create":
            entry["parkingTicketOrder"] = {
                "class": o["class"], "type": o["class"], "vehicle": o.get("vehicle"), "pos": pos_id(request, g),
                "parkFacility": O.pf_path(o), "posNumber": g["number"],
                "posLocation": "%s,%s" % (g["latitude"], g["longitude"]), "startTime": o["start"], "endTime": o["end"],
                "duration": P.iso(minutes), "city": g["city"], "country": g["country"], **booking_place(request, g, o),
                "geo": {"latitude": str(g["latitude"]), "longitude": str(g["longitude"])},
                "posDetails": dict({k: g["data"].get(k) for k in ("serviceOptions", "hours", "description", "validation")},
                                   images=images(request, g))}
        parts.append(entry)
    return {"id": P.base_url(request) + O.order_url(o)[1:], "shortId": o["id"], "customer": o["customer"],
            "platform": "europe", "orders": parts, "reminderDelay": None,
            "parkingTicket": {"startTime": o["start"], "endTime": o["end"], "timezone": g["timezone"],
                              "currency": g["currency"], "totalAmount": str(o["amount"]), "additionsNames": names,
                              "note": o.get("note"), "platform": "europe", "pos": pos_id(request, g),
                              "posLabel": g["label"], "posNumber": g["number"], "city": g["city"],
                              "country": g["country"], "posAddress": g["data"]["address"], **f}}


def new_order(me, g, kind, start, end, vehicle, cents, **extra):
    o = dict({"id": O.next_order_id(), "customer": me["id"], "kind": kind, "class": "arrive" if kind == "reservation" else kind,
              "pf": g["parkFacility"], "zone": g["label"], "garage": g["number"], "status": "pending",
              "start": P.fmt_time(start), "end": P.fmt_time(end), "amount": 0, "currency": g["currency"],
              "city": g["city"], "timezone": g["timezone"], "vehicle": vehicle, "pass": str(int(new_id(), 16) % 10 ** 9),
              "created": now(), "updated": now(),
              "parts": [O.new_part("create", id="1", amount=cents, start=P.fmt_time(start), end=P.fmt_time(end))]}, **extra)
    with LOCK:
        orders().append(o)
    return o


@route("POST", "/tm/{tm}/order/v1/", when=is_reservation_create)
def create_reservation(r):
    me = auth.customer_for(r)
    if me is None:
        return auth.unauthorized()
    root = O.parse_xml(r.form()["order"])
    ticket = O.block(root, "ParkingTicketOrder")
    g = garage_of(next((a.get("href") for a in ticket.iter("a") if a.get("class") == "pos"), None))
    if g is None or g["category"] != "arrive":
        return O.error("Unknown PoS", 404)
    start, end = P.parse_time(O.prop(ticket, "startTime")), P.parse_time(O.prop(ticket, "endTime"))
    if not start or not end or end <= start:
        return O.error("Incorrect duration requested")
    if taken(g, start, end) >= g["capacity"]:
        return O.error("No space available for this period", 409)
    vehicle = O.vehicle_of(ticket)
    mine = [o for o in orders() if o.get("kind") == "reservation" and o["customer"] == me["id"] and o["status"] == "confirmed"
            and (o.get("vehicle") or {}).get("plate") == (vehicle or {}).get("plate")
            and P.parse_time(o["start"]) < end and start < P.parse_time(o["end"])]
    if mine and r.query.get("force") != "yes":
        return O.error("Duplicate tickets found")
    picked = options(g, (O.prop(ticket, "additionsId") or "").split(","))
    proposal = (O.prop(ticket, "proposalId") or "").split("/")
    # The event the offer was made for (its proposal names it), else one that starts with the stay.
    e = find_event(proposal[3]) if len(proposal) > 3 else next(
        (ev for ev in STORE["events"]["events"] if event_times(ev)[0] == start and g["number"] in venue(ev["venue"])["garages"]), None)
    o = new_order(me, g, "reservation", start, end, vehicle, cost(g, start, end, picked), additions=picked,
                  proposal=proposal[0], event=e and e["id"])
    return reply_json(order_json(r, o), 201)


def confirm_part(r, o, body):
    part = next((p for p in o["parts"] if p["status"] == "pending"), None)
    if part is None:
        return O.error("Order cannot be modified")
    if body.get("billingAccountId") and not body.get("paymentAccountUid"):
        body = dict(body, paymentAccountUid=body["billingAccountId"])
    if part["type"] == "stop":
        part["end"] = now()
        part["amount"] = cost(next(g for g in garages() if g["number"] == o["garage"]),
                              P.parse_time(o["start"]), P.parse_time(part["end"]))
    try:
        with LOCK:
            part.update(status="confirmed", transaction=O.pay(o, part, body, part["amount"]))
            o["updated"] = now()
            o["amount"] += part["amount"]
            if part["type"] == "cancel":
                o["status"] = "cancelled"
            else:
                o["status"] = "confirmed"
                o["end"] = part.get("end") or o["end"]
            if part["type"] == "create" and o["kind"] == "parkbee":
                o["start"] = part["start"] = now()
            if part["type"] == "stop":
                o["stopped"] = True
            if body.get("doorId"):
                o.setdefault("doors", []).append({"door": body["doorId"], "at": now()})
    except ValueError as e:
        return O.error(str(e))
    return reply_json(order_json(r, o))


@route("POST", "/tm/{tm}/order/v2/{id}/", when=lambda r: own(r) and r.query.get("action") == "confirm")
@route("POST", "/tm/{tm}/order/v1/{id}/", when=lambda r: own(r) and r.query.get("action") == "confirm")
def confirm(r):
    o = O.own_order(r)
    if o is None:
        return auth.unauthorized()
    return confirm_part(r, o, O.confirm_body(r))


@route("POST", "/tm/{tm}/order/v2/{id}/", when=lambda r: own(r) and r.query.get("action") != "confirm")
@route("POST", "/tm/{tm}/order/v1/{id}/", when=lambda r: own(r) and r.query.get("action") != "confirm")
def order_action(r):
    """Extend (the order XML names the time added) or cancel a reservation; stop a ParkBee session."""
    o = O.own_order(r)
    if o is None:
        return auth.unauthorized()
    form = r.form() if b"=" in r.body else {}
    action = r.query.get("action") or form.get("action")
    f = flags(o)
    g = next(x for x in garages() if x["number"] == o["garage"])
    with LOCK:
        o["parts"] = [p for p in o["parts"] if p["status"] != "pending"]
        n = str(len(o["parts"]) + 1)
        if action == "cancel" and f["isCancellable"]:
            o["parts"].append(O.new_part("cancel", id=n, amount=-o["amount"]))
        elif action == "extend" and f["isExtendable"]:
            minutes = P.minutes_of(O.prop(O.block(O.parse_xml(form["order"]), "ParkingTicketOrderExtend"), "duration"))
            if not minutes:
                return O.error("Incorrect duration requested")
            end = P.parse_time(o["end"]) + datetime.timedelta(minutes=minutes)
            if taken(g, P.parse_time(o["end"]), end, but=o) >= g["capacity"]:
                return O.error("No space available for this period", 409)
            due = cost(g, P.parse_time(o["start"]), end, o.get("additions", [])) - o["amount"]
            o["parts"].append(O.new_part("extend", id=n, amount=max(0, due), start=o["start"], end=P.fmt_time(end)))
        elif action == "stop" and f["isStoppable"]:
            o["parts"].append(O.new_part("stop", id=n, amount=0))
        else:
            return O.error("Order cannot be modified")
    return reply_json(order_json(r, o))


@route("GET", "/tm/{tm}/order/v1/{id}/", when=own)
def get_order(r):
    return O.get_order(r, order_json)


# ---- ParkBee sessions and doors -----------------------------------------------------------------

def is_parkbee_create(r):
    body = r.json() if r.method == "POST" and r.body[:1] == b"{" else None
    return r.query.get("action") == "create" and (body or {}).get("class") == "parkbee"


@route("POST", "/tm/{tm}/order/v1/", when=is_parkbee_create)
def create_parkbee(r):
    me = auth.customer_for(r)
    if me is None:
        return auth.unauthorized()
    body = r.json()
    g = garage_of(body.get("pos"))
    if g is None or g["category"] != "parkbee":
        return O.error("Unknown PoS", 404)
    vehicle = body.get("vehicle") or {}
    if not vehicle.get("plate"):
        return O.error("Vehicle plate missing")
    running = [o for o in orders() if o.get("kind") == "parkbee" and o["status"] == "confirmed" and not o.get("stopped")
               and (o.get("vehicle") or {}).get("plate") == vehicle["plate"]]
    if running and r.query.get("force") != "yes":
        return O.error("Duplicate tickets found")
    start = P.utcnow()
    o = new_order(me, g, "parkbee", start, start + datetime.timedelta(hours=24), vehicle, 0)
    return reply_json(order_json(r, o), 201)


_order_entry = O.order_entry


def order_entry(request, o):
    """The sessions feed's entry; a booking's card gets its garage (name, address, photo, place), its
    event and its pass number; a ParkBee session's card also what its "exit garage" (stop) and
    "pedestrian gate" (the PoS read back for its doors) need."""
    e = _order_entry(request, o)
    g = next(x for x in garages() if x["number"] == o["garage"]) if o.get("kind") in OWN else None
    if o.get("kind") == "reservation":
        O.spans(e.find("content/div/div[@itemtype='%sParkingTicket']" % O.TYPES),
                {"posLocation": "%s,%s" % (g["latitude"], g["longitude"])})
        O.spans(e.find("content/div/div/div[@itemtype='%sParkingTicketOrder']" % O.TYPES), booking_place(request, g, o))
        O.spans(e.find("content/div/div/div[@itemtype='%sParkingTicketResponse']" % O.TYPES), {"externalId": o["pass"]})
    if o.get("kind") == "parkbee":
        ticket = e.find("content/div/div[@itemtype='%sParkingTicket']" % O.TYPES)
        ticket.find("span[@itemprop='isStoppable']").text = str(flags(o)["isStoppable"]).lower()
        O.spans(ticket, {"pos": pos_id(request, g), "pndNumber": g["number"], "pndLabel": g["label"]})
        O.spans(e.find("content/div/div/div[@itemtype='%sParkingTicketResponse']" % O.TYPES),
                {"isPedestrianDoorAvailable": any(d["doorTypeId"] == "Human" for d in g["data"].get("doors", []))})
    return e


O.order_entry = order_entry  # orders.py renders every order of the list through this name


@route("POST", "/tm/{tm}/order/v1/{id}/openDoor/")
def open_door(r):
    o = O.own_order(r)
    if o is None:
        return auth.unauthorized()
    door = r.form().get("doorId")
    g = next((x for x in garages() if x["number"] == o.get("garage")), None)
    if g is None or door not in [d["doorId"] for d in g["data"].get("doors", [])]:
        return O.error("Unknown door", 404)
    if o["status"] != "confirmed" or o.get("stopped"):
        return O.error("Order cannot be modified")
    with LOCK:
        o.setdefault("doors", []).append({"door": door, "at": now()})
    return empty(200)


# ---- events, venues, park facilities ------------------------------------------------------------

def venue(venue_id):
    return next(v for v in STORE["events"]["venues"] if v["id"] == venue_id)


def venue_json(v):
    return {k: v.get(k) for k in ("id", "name", "address", "city", "state", "postalCode", "latitude", "longitude",
                                  "image", "region", "country")}


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/venue/")
def venues(r):
    return reply_json([venue_json(v) for v in STORE["events"]["venues"] if v["parkFacility"] == r.params["pf"]])


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/event/")
def events(r):
    q = r.query
    after = P.parse_time(q.get("startAfter")) or P.utcnow()
    found = []
    for e in STORE["events"]["events"]:
        v = venue(e["venue"])
        start, end = event_times(e)
        if (v["parkFacility"] != r.params["pf"] or start < after or (q.get("venueId") and str(v["id"]) != q["venueId"])
                or (q.get("name") and q["name"].lower() not in e["name"].lower())):
            continue
        found.append({"id": e["id"], "name": e["name"], "type": e["type"], "startTime": P.fmt_time(start),
                      "endTime": P.fmt_time(end), "timezone": "Europe/Paris", "venue": venue_json(v)})
    found.sort(key=lambda e: e["startTime"])
    count, page = int(q.get("count") or 20), max(1, int(q.get("page") or 1))  # pages count from 1
    return reply_json(found[(page - 1) * count:page * count])


@route("GET", "/tm/{tm}/search/parkFacility/", when=lambda r: "withFpsPaymentActive" not in r.query)
def park_facilities(r):
    events_only = r.query.get("withEventReservationActive") == "true"
    return reply_json([dict(f, id=P.base_url(r) + "tm/whooshstore.com/parkFacility/v1/%s/" % f["id"])
                       for f in STORE.get("parkfacilities", []) if f.get("isEventReservationActive") or not events_only])
