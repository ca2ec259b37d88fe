"""Stand-in for the backend's EV charging: the charging stations of a park facility (a point of
sale of class "evc" with its charging points, their outlets and tariffs: GET .../PoS/v1/{pos}/),
where one also parks as in an on-street zone (orders.py sells that session); the charging order
that the app's charging screen creates (POST order/v1/?action=create with a JSON body naming the
charging point and outlet), read back with its progress computed from now (GET order/v1/{id}/),
and its end (POST order/v1/{id}/?action=terminate). In the sessions list of orders.py, the entries
of sessions at a station and of charging orders are marked EV: posClass "evc", the charging point
(evChargingPointId) and the station's park facility, number and label.

Seed data: data/ev.json (stations). Each station is also an on-street zone of parking.py (its user
types and tariff), so that a session can be bought there; a session at a station holds the first
charging point that no other running session there holds.

Prices: charging costs the energy its outlet gives at full power (kWh) at the point's price per kWh,
plus its price per minute. The amount is set at the start for the time asked; a termination settles
it for the minutes charged (a started minute counts). A point charges one vehicle at a time.

A charging order is a dict in server.orders() with kind "ev": customer, pf and zone (the station),
point, outlet, vehicle, session (the customer's running session at the station, if any), status
"confirmed", charging ("charging", then "terminated" when ended early), start, end, amount (cents),
currency, city, timezone.
"""
import datetime
import math

import auth
import orders as O
import parking as P
from server import LOCK, STORE, empty, find_order, now, orders, reply_json, route


def stations():
    return STORE["ev"]["stations"]


P.zones().extend(s for s in stations() if s not in P.zones())


def station_of(o):
    z = P.zone(o.get("pf"), o.get("zone")) if o.get("kind") in ("parking", "ev") else None
    return z if z and z.get("chargingPoints") else None


def point(st, point_id):
    return next((p for p in st["chargingPoints"] if p["id"] == point_id), None)


def cost(p, outlet, minutes):
    kwh = outlet["maxElectricalPower"] / 1000.0 * minutes / 60
    return int(round(kwh * p["tariff"]["amountPerKWH"] * 100 + minutes * p["tariff"]["amountPerMinute"] * 100))


def charging(o):
    return o.get("kind") == "ev" and o["charging"] == "charging" and P.utcnow() < P.parse_time(o["end"])


def busy(st, point_id):
    return any(charging(o) and o["zone"] == st["number"] and o["point"] == point_id for o in orders())


def point_of(o, st):
    """The charging point of a charging order, or the one a session at the station holds."""
    if o["kind"] == "ev":
        return o["point"]
    with LOCK:
        if "evPoint" not in o:
            held = {x.get("evPoint") for x in orders() if x is not o and x.get("kind") == "parking"
                    and x.get("zone") == st["number"] and O.state(x) == "active"}
            o["evPoint"] = next((p["id"] for p in st["chargingPoints"] if p["id"] not in held), None)
    return o["evPoint"]


def progress(o):
    """Minutes charged and left, energy given (kWh) and the amount so far, as of now."""
    st = station_of(o)
    p = point(st, o["point"])
    outlet = next(x for x in p["outlets"] if x["id"] == o["outlet"])
    done = O.minutes_between(o["start"], min(now(), o["end"]))
    return {"consumedTime": P.iso(done), "remainingTime": P.iso(O.minutes_between(now(), o["end"])),
            "energy": "%.2f" % (outlet["maxElectricalPower"] / 1000.0 * done / 60),
            "consumedAmount": str(cost(p, outlet, done)),
            "chargingStatus": "charging" if charging(o) else "ended" if o["charging"] == "charging" else o["charging"]}


def pos_json(request, st):
    return dict(P.pos_json(request, st), **{"class": "evc", "chargingPoints": [
        dict(p, status="charging" if busy(st, p["id"]) else "available") for p in st["chargingPoints"]]})


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/",
       when=lambda r: bool((P.zone(r.params["pf"], r.params["pos"]) or {}).get("chargingPoints")))
def station_pos(r):
    return reply_json(pos_json(r, P.zone(r.params["pf"], r.params["pos"])))


# ---- the sessions list: entries at a station are EV ---------------------------------------------

def mark(request, e, o, st):
    div = e.find("content/div")
    ticket = next(d for d in div if d.get("itemtype") == O.TYPES + "ParkingTicket")
    for span in ticket.findall("span[@itemprop='posClass']"):
        ticket.remove(span)
    values = {"posClass": "evc"}
    order = div.find("div/div[@itemtype='%sParkingTicketOrder']" % O.TYPES)
    if o["kind"] == "ev":
        v = o.get("vehicle") or {}
        values.update(pndNumber=st["number"], pndLabel=st["label"], vehiclePlate=v.get("plate"),
                      vehicleLabel=v.get("label"), **{k: x for k, x in progress(o).items() if k != "consumedAmount"})
        O.sub(order, "a", href=P.base_url(request) + O.pf_path(o)[1:], class_="parkFacility")
        O.spans(order, {"posLabel": st["label"]})
    O.spans(ticket, values)
    O.spans(order, {"evChargingPointId": point_of(o, st)})


_order_entry = O.order_entry


def order_entry(request, o):
    e = _order_entry(request, o)
    st = station_of(o)
    if st:
        mark(request, e, o, st)
    return e


O.order_entry = order_entry  # orders.py renders every order of the list through this name


# ---- charging orders -----------------------------------------------------------------------------

def own(r):
    o = find_order(r.params["id"])
    return o is not None and o.get("kind") == "ev"


def is_charge_create(r):
    body = r.json() if r.method == "POST" and r.body[:1] == b"{" else None
    return r.query.get("action") == "create" and (body or {}).get("class") == "ParkingTicketOrder"


def order_json(request, o):
    st = station_of(o)
    ticket = dict({"startTime": o["start"], "endTime": o["end"], "duration": P.iso(O.minutes_between(o["start"], o["end"])),
                   "totalAmount": str(o["amount"]), "currency": o["currency"], "timezone": o["timezone"],
                   "posClass": "evc", "posLabel": st["label"], "posNumber": st["number"], "city": st["city"],
                   "isExtendable": False, "isStoppable": False}, **progress(o))
    return {"id": P.base_url(request) + O.order_url(o)[1:], "shortId": o["id"], "customer": o["customer"],
            "platform": "europe", "reminderDelay": None, "parkingTicket": ticket,
            "orders": [{"id": "1", "uuid": o["uuid"], "channel": "android", "status": o["status"],
                        "parkingTicketResponse": dict(ticket, proposalId=o["id"] + "-1", timestamp=o["created"]),
                        "parkingTicketOrder": {"type": "hourly", "pos": P.pos_url(request, st), "posLabel": st["label"],
                                               "parkFacility": O.pf_path(o), "vehicle": o["vehicle"],
                                               "evChargingPointId": o["point"], "evChargingOutletId": o["outlet"]},
                        "transactions": []}]}


@route("POST", "/tm/{tm}/order/v1/", when=is_charge_create)
def create_charge(r):
    me = auth.customer_for(r)
    if me is None:
        return auth.unauthorized()
    body = r.json()
    st = P.zone_of(body.get("pos"))
    st = st if st and st.get("chargingPoints") else None
    p = st and point(st, body.get("evChargingPointId"))
    outlet = p and next((x for x in p["outlets"] if x["id"] == body.get("evChargingOutletId")), None)
    if not outlet:
        return O.error("Unknown charging point", 404)
    minutes = P.minutes_of(body.get("duration"))
    if not minutes or minutes > st["maxMinutes"]:
        return O.error("Incorrect duration requested")
    vehicle = body.get("vehicle") or {}
    if not vehicle.get("plate"):
        return O.error("Vehicle plate missing")
    with LOCK:
        if busy(st, p["id"]):
            return O.error("Charging point occupied", 409)
        start = P.utcnow()
        session = next((x["id"] for x in orders() if x.get("kind") == "parking" and x["customer"] == me["id"]
                        and x["zone"] == st["number"] and O.state(x) == "active"), None)
        o = {"id": O.next_order_id(), "customer": me["id"], "kind": "ev", "pf": st["parkFacility"], "zone": st["number"],
             "point": p["id"], "outlet": outlet["id"], "vehicle": vehicle, "session": session, "status": "confirmed",
             "charging": "charging", "start": P.fmt_time(start),
             "end": P.fmt_time(start + datetime.timedelta(minutes=minutes)), "amount": cost(p, outlet, minutes),
             "currency": st["currency"], "city": st["city"], "timezone": st["timezone"], "uuid": O.new_id(),
             "created": now(), "updated": now()}
        orders().append(o)
    return reply_json(order_json(r, o), 201)


@route("GET", "/tm/{tm}/order/v1/{id}/", when=own)
def get_charge(r):
    return O.get_order(r, order_json)


@route("POST", "/tm/{tm}/order/v1/{id}/", when=lambda r: own(r) and r.query.get("action") == "terminate")
def terminate(r):
    """Ends the charge now; it costs the minutes charged."""
    o = O.own_order(r)
    if o is None:
        return auth.unauthorized()
    with LOCK:
        if not charging(o):
            return O.error("Order cannot be modified")
        p = point(station_of(o), o["point"])
        outlet = next(x for x in p["outlets"] if x["id"] == o["outlet"])
        used = max(1, math.ceil((P.utcnow() - P.parse_time(o["start"])).total_seconds() / 60))
        o.update(charging="terminated", end=now(), amount=cost(p, outlet, used), updated=now())
    return empty(204)
