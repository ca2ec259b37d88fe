"""Stand-in for the backend's on-street parking catalogue: the zones (points of sale, "PoS") of
each park facility and their search and grouping for the map, the tariff steps of a zone for a user
type (priced from the zone's tariff bands and the duration; extension steps from a running
session), the user types, the long-term catalogue, the spaces of a pay-by-space zone, the parking
options (user types with their steps and products in one JSON answer) and the parking-pressure
lines of the map (from the sessions running in each zone).

Formats are the ones the app reads: JSON for Pos, PosesAndGroupsResult, TariffRemote,
ParkingOptionsRemote, SpacesList and LinesResult; the Atom entry with microdata spans that
UserTypesInitializer, TariffListInitializer and ProductInitializer parse.

Seed data: data/parking.json (tariffs, user types, zones, pressure lines).
Helpers for orders.py: zone(pf, number), zone_of(href), user_type(zone, id), price(tariff, minutes),
tariff_of(zone, user_type_id), iso/minutes helpers and base_url(request).
"""
import base64
import datetime
import math
import re
import xml.etree.ElementTree as ET

from server import STORE, now, orders, reply_json, reply_xml, route

PF_PATH = "tm/whooshstore.com/parkFacility/v1/%s/PoS/v1/%s/"


def data():
    return STORE["parking"]


def zones():
    return data()["zones"]


def zone(pf, number):
    return next((z for z in zones() if z["parkFacility"] == str(pf) and z["number"] == str(number)), None)


def zone_of(href):
    """The zone a POS URL (…/parkFacility/v1/{pf}/PoS/v1/{number}/) names."""
    m = re.search(r"parkFacility/v1/([^/]+)/PoS/v1/([^/]+)", href or "")
    return zone(m.group(1), m.group(2)) if m else None


def base_url(request):
    return "http://%s/" % request.headers.get("Host", "127.0.0.1:8080")


def pos_url(request, z):
    return base_url(request) + PF_PATH % (z["parkFacility"], z["number"])


def user_types(z):
    return [dict(data()["userTypes"][key], key=key) for key in z["userTypes"]]


def user_type(z, type_id):
    return next((u for u in user_types(z) if u["id"] == str(type_id)), None)


def tariff_of(z, type_id):
    u = user_type(z, type_id or "1") or user_types(z)[0]
    return data()["tariffs"][u["tariff"]]


# ---- time, durations, money -------------------------------------------------------------------

def parse_time(text):
    """A server or app date (…Z, with an offset, or without a zone: UTC) as an aware datetime."""
    if not text:
        return None
    text = text.strip().replace("Z", "+00:00")
    try:
        t = datetime.datetime.fromisoformat(text)
    except ValueError:
        return None
    return t if t.tzinfo else t.replace(tzinfo=datetime.timezone.utc)


def fmt_time(t):
    return t.astimezone(datetime.timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def utcnow():
    return parse_time(now())


def minutes_of(iso):
    """Minutes of an ISO 8601 duration (PT1H30M, P1DT2H, P7D, P1Y2M as the app writes them)."""
    m = re.fullmatch(r"P(?:(\d+)Y)?(?:(\d+)M)?(?:(\d+)D)?(?:T(?:(\d+)H)?(?:(\d+)M)?(?:(\d+)S)?)?",
                     (iso or "").strip().upper())
    if not m or (iso or "").strip().upper() in ("P", "PT"):
        return None
    y, mo, d, h, mi, s = (int(g or 0) for g in m.groups())
    return ((y * 365 + mo * 30 + d) * 24 + h) * 60 + mi + s // 60


def iso(minutes):
    days, rest = divmod(int(minutes), 1440)
    hours, mins = divmod(rest, 60)
    text = "P%s" % ("%dD" % days if days else "")
    if hours or mins or not days:
        text += "T" + ("%dH" % hours if hours else "") + ("%dM" % mins if mins or not hours else "")
    return text


def money(cents):
    return "%.2f" % (cents / 100.0)


def cents(text):
    """An amount the app hands back as the sessions feed gave it, in hundredths ("510")."""
    try:
        return int(round(float(text)))
    except (TypeError, ValueError):
        return 0


def price(tariff, paid_minutes):
    """Cents for paid_minutes: each band [up to minute, cents per hour] prices its own minutes."""
    total, done = 0.0, 0
    for upto, per_hour in tariff["bands"]:
        part = max(0, min(paid_minutes, upto) - done)
        total += part * per_hour / 60.0
        done = max(done, upto)
    return int(round(total))


def steps(z, tariff, start, after=0, after_cents=0):
    """The tariff steps from start: duration, its paid and free parts, amount (in hundredths, as the
    duration picker reads it) and end time. With
    after (minutes a session already bought, for an extension) a step is the time added and its
    amount what the session's new length costs beyond after_cents."""
    result = []
    free_total = tariff.get("freeMinutes", 0)
    m = tariff["stepMinutes"] if after else tariff["minMinutes"]
    while after + m <= tariff["maxMinutes"]:
        free = max(0, min(m, free_total - after))
        amount = price(tariff, max(0, after + m - free_total)) - after_cents
        result.append({"amount": str(amount), "duration": iso(m), "paidDuration": iso(m - free),
                       "freeDuration": iso(free), "paidAndFreeDuration": iso(m),
                       "endtime": fmt_time(start + datetime.timedelta(minutes=m))})
        m += tariff["stepMinutes"]
    return result


# ---- POS ----------------------------------------------------------------------------------------

def pos_json(request, z):
    return {"id": pos_url(request, z), "label": z["label"], "title": z["label"], "color": z["color"],
            "latitude": z["latitude"], "longitude": z["longitude"], "timezone": z["timezone"],
            "imperialUnits": False, "platform": "europe", "zoneNumber": z["zoneNumber"],
            "posNumber": z["number"], "country": z["country"], "parkCode": int(z["parkFacility"]),
            "trademark": "whooshstore.com", "pinText": z["zoneNumber"], "pinTextActive": True,
            "displayOnMap": True, "enabled": True, "payBySpace": bool(z.get("payBySpace")),
            "startStop": bool(z.get("startStop")), "category": z.get("category", "pnd"),
            "class": "onstreet", "city": z["city"], "tariffDetails": tariff_text(z), "details": details(z)}


def details(z):
    """The zone's address and tariff as the HTML page the map's details view shows (Base64)."""
    if not z.get("address"):
        return None
    page = "<p>%s, %s</p><p>%s</p>" % (z["address"], z["city"], tariff_text(z))
    return base64.b64encode(page.encode("utf-8")).decode("ascii")


def tariff_text(z):
    t = data()["tariffs"][user_types(z)[0]["tariff"]]
    return ", ".join("%s/h up to %s" % (money(per_hour), iso(upto)) for upto, per_hour in t["bands"])


def distance_m(lat1, lon1, lat2, lon2):
    k = math.pi / 180
    x = (lon2 - lon1) * k * math.cos((lat1 + lat2) * k / 2)
    return 6371000 * math.hypot(x, (lat2 - lat1) * k)


def not_found(what="PoS not found"):
    return reply_json({"error": what}, 404)


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/")
def get_pos(request):
    z = zone(request.params["pf"], request.params["pos"])
    return reply_json(pos_json(request, z)) if z else not_found()


@route("GET", "/tm/{tm}/search/pos/")
def search_pos(request):
    """Zones of a park facility, of one class (tariffArea for the tariff area codes list)."""
    pf, cls = request.query.get("parkCode"), request.query.get("class")
    found = [z for z in zones() if (not pf or z["parkFacility"] == pf) and (not cls or z.get("class", "pnd") == cls)]
    return reply_json([pos_json(request, z) for z in found])


@route("GET", "/tm/{tm}/search/pos/grouping/")
def search_grouping(request):
    """Zones within distance (km) of the point; from afar (over 5 km) one group per park facility."""
    q = request.query
    try:
        lat, lon, dist = float(q["latitude"]), float(q["longitude"]), float(q.get("distance") or 1)
    except (KeyError, ValueError):
        return reply_json({"error": "latitude and longitude required"}, 400)
    near = [z for z in zones() if z.get("class", "pnd") != "tariffArea"
            and (not q.get("parkCode") or z["parkFacility"] == q["parkCode"])
            and distance_m(lat, lon, z["latitude"], z["longitude"]) <= dist * 1000]
    if dist <= 5:
        return reply_json({"pndGroup": [], "pos": [pos_json(request, z) for z in near]})
    groups = {}
    for z in near:
        groups.setdefault(z["parkFacility"], []).append(z)
    result = []
    for members in groups.values():
        clat = sum(z["latitude"] for z in members) / len(members)
        clon = sum(z["longitude"] for z in members) / len(members)
        result.append({"color": members[0]["color"], "latitude": clat, "longitude": clon,
                       "number": len(members), "imperialUnits": False, "posType": "pnd", "class": "onstreet",
                       "distance": max(distance_m(clat, clon, z["latitude"], z["longitude"]) for z in members) / 1000})
    return reply_json({"pndGroup": result, "pos": []})


# ---- tariff steps, user types, catalogue, options, spaces -----------------------------------------

def zone_or_404(request):
    return zone(request.params["pf"], request.params["pos"])


def start_of(request, key="startTime"):
    return parse_time(request.query.get(key)) or utcnow()


def wants_xml(request):
    return "xml" in request.headers.get("Accept", "")


def entry(spans, items=None):
    """<entry><content><div> spans... <ul> items </ul></div></content></entry>"""
    root = ET.Element("entry")
    div = ET.SubElement(ET.SubElement(root, "content"), "div")
    for key, value in spans.items():
        if value is not None:
            ET.SubElement(div, "span", itemprop=key).text = str(value)
    if items is not None:
        ul = ET.SubElement(div, "ul")
        for attrs, children, text in items:
            li = ET.SubElement(ul, "li", {k: str(v) for k, v in attrs.items()})
            li.text = text
            for key, value in children.items():
                ET.SubElement(li, "span", itemprop=key).text = str(value)
    return root


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/tariff_steps/")
def tariff_steps(request):
    z = zone_or_404(request)
    if not z:
        return not_found()
    q = request.query
    u = user_type(z, q.get("user_type") or "1")
    if u is None:
        return reply_json({"error": "Unknown usertype"}, 406)
    tariff = data()["tariffs"][u["tariff"]]
    start = start_of(request)
    if q.get("orderId"):  # an extension: the steps that follow what the session already bought
        done = minutes_of(q.get("initialDuration")) or 0
        paid_cents = cents(q.get("initialParkingAmount"))
        start = parse_time(q.get("startTime")) or start
        result = steps(z, tariff, start + datetime.timedelta(minutes=done), done, paid_cents)
    else:
        result = steps(z, tariff, start)
    if wants_xml(request):
        items = [({}, s, None) for s in result]
        return reply_xml(entry({"startTime": fmt_time(start), "timezone": z["timezone"], "currency": z["currency"],
                                "fpsActive": "false"}, items))
    return reply_json({"startTime": fmt_time(start), "currency": z["currency"], "timezone": z["timezone"],
                       "endTimeExpertModeActive": False, "fpsActive": False, "fpsAmount": "0",
                       "tariffSteps": result})


def allowed_types(z, category):
    """The user types of the zone open to a vehicle category: pmr types only for pmr vehicles, which
    park under them where the zone has one."""
    types = [u for u in user_types(z) if u.get("vehicleCategory") in (None, category)]
    return [u for u in types if u.get("vehicleCategory") == category] or types


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/user_types/")
def get_user_types(request):
    z = zone_or_404(request)
    if not z:
        return not_found()
    category = request.query.get("category") or "car"
    types = allowed_types(z, category)
    if category == "pmr" and not types:
        return reply_json({"error": "Tariff 'pmr' not available"}, 406)
    items = [({"usertype": u["id"], "category": u["category"], "requestDetails": str(bool(u.get("requestDetails"))).lower()},
              {}, u["label"]) for u in types]
    return reply_xml(entry({"startTime": fmt_time(start_of(request)), "currency": z["currency"],
                            "fpsActive": "false"}, items))


def products_of(z, u, start):
    result = []
    for p in u.get("products", []):
        end = start + datetime.timedelta(minutes=minutes_of(p["duration"]))
        result.append(dict(p, amount=money(p["amount"]), currency=z["currency"], timezone=z["timezone"],
                           startTime=fmt_time(start), endTime=fmt_time(end), taxAmount="0", taxRate="0"))
    return result


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/catalog/v1/")
def catalog(request):
    z = zone_or_404(request)
    if not z:
        return not_found()
    u = user_type(z, request.query.get("user_type") or "1")
    if u is None:
        return reply_json({"error": "Unknown usertype"}, 406)
    start = parse_time(request.query.get("start_time")) or utcnow()
    items = [({"productName": p["productName"]},
              {k: p[k] for k in ("productLabel", "timezone", "duration", "amount", "currency", "startTime", "endTime")},
              None) for p in products_of(z, u, start)]
    hourly = bool(data()["tariffs"][u["tariff"]]["bands"]) and not u.get("products")
    return reply_xml(entry({"hourlyAvailable": str(hourly).lower(), "timezone": z["timezone"],
                            "currency": z["currency"], "startTime": fmt_time(start), "fpsActive": "false",
                            "payByAdvanceActive": "false"}, items))


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/parking_options/")
def parking_options(request):
    z = zone_or_404(request)
    if not z:
        return not_found()
    start = start_of(request)
    types = []
    for u in allowed_types(z, request.query.get("category") or "car"):
        tariff = data()["tariffs"][u["tariff"]]
        types.append({"id": u["id"], "label": u["label"], "category": u["category"],
                      "requestDetails": bool(u.get("requestDetails")), "autoRenewalActive": bool(u.get("autoRenewalActive")),
                      "payByAdvanceActive": False, "hideLegalInformation": False,
                      "hourlySteps": steps(z, tariff, start), "products": products_of(z, u, start)})
    return reply_json({"startTime": fmt_time(start), "currency": z["currency"], "timezone": z["timezone"],
                       "isValidFine": False, "usertypes": types})


@route("GET", "/tm/{tm}/parkFacility/v1/{pf}/PoS/v1/{pos}/spaces/")
def spaces(request):
    z = zone_or_404(request)
    if not z:
        return not_found()
    if not z.get("payBySpace"):
        return reply_json({"error": "Pay by space not available"}, 406)
    return reply_json({"spaces": z.get("spaces", [])})


# ---- parking pressure ------------------------------------------------------------------------------

def running_in(z, at):
    """Sessions of the zone running at the time (from the order store)."""
    count = 0
    for o in orders():
        if (o.get("kind"), o.get("pf"), o.get("zone"), o.get("status")) == ("parking", z["parkFacility"], z["number"], "confirmed"):
            start, end = parse_time(o.get("start")), parse_time(o.get("end"))
            if start and end and start <= at < end:
                count += 1
    return count


@route("GET", "/{prefix*}/prediction/lines")
def lines(request):
    """Street segments inside the box, each with its pressure p (0-10): running sessions over the
    zone's capacity at the time asked (epoch ms)."""
    q = request.query
    try:
        box = [float(q[k]) for k in ("minLat", "maxLat", "minLon", "maxLon")]
        at = datetime.datetime.fromtimestamp(int(q.get("time") or 0) / 1000.0, datetime.timezone.utc) \
            if q.get("time") else utcnow()
    except (KeyError, ValueError):
        return reply_json({"error": "bounds required"}, 400)
    segments = []
    for line in data()["pressure"]:
        z = next((z for z in zones() if z["number"] == line["zone"]), None)
        inside = any(box[0] <= la <= box[1] and box[2] <= lo <= box[3] for la, lo in zip(line["lats"], line["lons"]))
        if z and inside:
            p = min(10, int(round(10.0 * running_in(z, at) / line["capacity"])))
            segments.append({"p": p, "lats": line["lats"], "lons": line["lons"]})
    return reply_json({"request": {"time": int(at.timestamp() * 1000)}, "segments": segments})
