"""Stand-in for the journey-planning API that the journey-planner SDK (com.garlato.navitia.sdk) calls
through its Retrofit interfaces (navitia/data/expert/api/*Api.kt), under the base URL that its
configuration names (.../v1/): coverage/{region}/places (autocompletion), coverage/{region}/journeys,
and, on an object of the coverage ({uri}), pois, departures, vehicle_positions and places_nearby.

Everything is computed from data/journeys.json: stop areas, lines with their timetables (first and last
departure, headway, minutes from the first stop), addresses, points of interest (car parks and
bike-share stations with their live counts), ridesharing offers and disruptions. A journey goes from
the two places asked at the time asked: walking, public transport with transfers, car and park,
bike sharing or ridesharing, as the request's modes allow. The client sends its token only after a
401 (its OkHttp authenticator), so a request without one is answered 401 first.
"""
import math
from datetime import datetime, timedelta
from zoneinfo import ZoneInfo

from server import STORE, reply_json, reply_text, route

FMT = "%Y%m%dT%H%M%S"
WALK_SPEED, BIKE_SPEED, CAR_SPEED = 1.12, 4.1, 8.3  # m/s
MAX_WALK = 1200  # metres to or from a stop


def data():
    return STORE["journeys"]


def error(status, eid, text):
    return reply_json({"error": {"id": eid, "message": text}}, status)


def coverage(handler):
    """Checks the token and the region, then calls handler(request, region settings)."""
    def wrapped(request):
        if not request.headers.get("Authorization", "").strip():
            return reply_json({"message": "no token"}, 401, {"WWW-Authenticate": 'Basic realm="journeys"'})
        region = data()["coverages"].get(request.params["region"])
        if region is None:
            return error(404, "unknown_object", "The region %s doesn't exists" % request.params["region"])
        return handler(request, region)
    return wrapped


def many(request, name):
    return [v for v in request.args.get(name + "[]", []) + request.args.get(name, []) if v]


# ---- geometry and time ----------------------------------------------------------------------------

def dist(a, b):
    (lon1, lat1), (lon2, lat2) = a, b
    p1, p2 = math.radians(lat1), math.radians(lat2)
    h = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(h))


def bearing(a, b):
    y = math.sin(math.radians(b[0] - a[0])) * math.cos(math.radians(b[1]))
    x = math.cos(math.radians(a[1])) * math.sin(math.radians(b[1])) - \
        math.sin(math.radians(a[1])) * math.cos(math.radians(b[1])) * math.cos(math.radians(b[0] - a[0]))
    return round((math.degrees(math.atan2(y, x)) + 360) % 360)


def coord(p):
    return {"lon": "%.6f" % p[0], "lat": "%.6f" % p[1]}


def now(region):
    return datetime.now(ZoneInfo(region["timezone"])).replace(tzinfo=None, microsecond=0)


def parse_time(text, region):
    """The date-time of a query (Joda or java.time text, or the API's own yyyyMMddTHHmmss)."""
    if not text:
        return now(region)
    text = text.split(".")[0].replace("-", "").replace(":", "")
    return datetime.strptime(text + "00"[:max(0, 15 - len(text))], FMT)


def context(region, when=None):
    return {"current_datetime": (when or now(region)).strftime(FMT), "timezone": region["timezone"]}


# ---- the network ----------------------------------------------------------------------------------

def area(aid):
    return next((a for a in data()["stop_areas"] if a["id"] == aid), None)


def line(lid):
    return next((l for l in data()["lines"] if l["id"] == lid), None)


def point_xy(l, aid):
    """A line's stop point lies a few metres from its stop area, one per line."""
    a, k = area(aid), data()["lines"].index(l) + 1
    return (a["lon"] + 0.0002 * k, a["lat"] - 0.0001 * k)


def line_json(l):
    return {"id": l["id"], "name": l["name"], "code": l["code"], "color": l["color"], "text_color": l["text_color"],
            "commercial_mode": {"id": "commercial_mode:" + l["mode"], "name": l["mode"]},
            "physical_modes": [{"id": "physical_mode:" + l["mode"], "name": l["mode"]}],
            "network": data()["network"], "opening_time": l["first"].replace(":", "") + "00",
            "closing_time": l["last"].replace(":", "") + "00"}


def admin(region):
    return {"id": "admin:" + region["zip_code"], "name": region["city"], "label": region["city"], "level": 8,
            "zip_code": region["zip_code"], "coord": coord((2.36, 48.86))}


def area_json(aid, region, lines=True):
    a = area(aid)
    served = [l for l in data()["lines"] if aid in l["stops"]]
    out = {"id": "stop_area:" + aid, "name": a["name"], "label": "%s (%s)" % (a["name"], region["city"]),
           "coord": coord((a["lon"], a["lat"])), "timezone": region["timezone"], "administrative_regions": [admin(region)]}
    if lines:
        out["lines"] = [line_json(l) for l in served]
    return out


def point_json(l, aid, region):
    a = area(aid)
    return {"id": "stop_point:%s:%s" % (aid, l["code"]), "name": a["name"], "label": "%s (%s)" % (a["name"], region["city"]),
            "coord": coord(point_xy(l, aid)), "stop_area": area_json(aid, region, False), "lines": [line_json(l)],
            "commercial_modes": [line_json(l)["commercial_mode"]], "physical_modes": line_json(l)["physical_modes"],
            "administrative_regions": [admin(region)]}


def disruption_of(l, when):
    for d in data()["disruptions"]:
        if d["line"] == l["id"] and datetime.strptime(d["begin"], FMT) <= when <= datetime.strptime(d["end"], FMT):
            return d
    return None


def disruption_json(d):
    return {"id": d["id"], "disruption_id": d["id"], "impact_id": d["id"], "contributor": d["contributor"], "status": "active",
            "severity": {"name": d["effect"].replace("_", " "), "effect": d["effect"], "priority": 10},
            "messages": [{"text": d["title"], "channel": {"id": "title", "name": "title", "types": ["title"]}},
                         {"text": d["message"], "channel": {"id": "mobile", "name": "mobile", "types": ["mobile", "web"]}}],
            "application_periods": [{"begin": d["begin"], "end": d["end"]}], "cause": "works", "category": "works"}


def hm(day, text):
    h, m = map(int, text.split(":"))
    return datetime(day.year, day.month, day.day) + timedelta(hours=h, minutes=m)


def offsets(l, forward):
    """Minutes from the first stop of a route to each stop of the line, in the line's stop order."""
    total = l["minutes"][-1]
    return l["minutes"] if forward else [total - m for m in l["minutes"]]


def trip_at(l, forward, i, t, later=True, realtime=False):
    """The departure time of the first trip leaving stop i at or after t (or the last before it)."""
    off = timedelta(minutes=offsets(l, forward)[i])
    delay = timedelta(minutes=(disruption_of(l, t) or {}).get("delay", 0) if realtime else 0)
    head = timedelta(minutes=l["headway"])
    for day in ((t - off).date() + timedelta(days=d) for d in ((0, 1) if later else (0, -1))):
        first, last = hm(day, l["first"]), hm(day, l["last"])
        steps = (t - off - delay - first) / head
        k = max(0, math.ceil(steps)) if later else min(math.floor(steps), int((last - first) / head))
        start = first + k * head
        if first <= start <= last and (start + off + delay >= t if later else start + off + delay <= t):
            return start + off + delay, start
    return None, None


# ---- places ---------------------------------------------------------------------------------------

def address_json(a, region):
    label = "%d %s (%s)" % (a["number"], a["name"], region["city"])
    aid = "%.4f;%.4f" % (a["lon"], a["lat"])
    return {"id": aid, "name": label, "embedded_type": "address", "quality": 90,
            "address": {"id": aid, "name": a["name"], "label": label, "house_number": a["number"],
                        "coord": coord((a["lon"], a["lat"])), "administrative_regions": [admin(region)]}}


def poi_json(p, region, live=()):
    out = {"id": p["id"], "name": p["name"], "label": "%s (%s)" % (p["name"], region["city"]),
           "coord": coord((p["lon"], p["lat"])), "properties": p["properties"],
           "poi_type": {"id": "poi_type:" + p["type"], "name": p["type_name"]},
           "address": {"id": "%.4f;%.4f" % (p["lon"], p["lat"]), "name": p["name"], "label": p["name"],
                       "coord": coord((p["lon"], p["lat"]))}, "administrative_regions": [admin(region)]}
    if "car_park" in p and "car_park" in live:
        c = p["car_park"]
        out["car_park"] = {"total_places": c["total_places"], "occupied": c["occupied"],
                           "available": c["total_places"] - c["occupied"], "available_PRM": c["total_PRM"] - c["occupied_PRM"],
                           "occupied_PRM": c["occupied_PRM"], "availability": c["occupied"] < c["total_places"],
                           "state": "open", "price": {"amount": c["price"] / 100.0, "currency": "EUR"}}
    if "stands" in p and "bss_stands" in live:
        s = p["stands"]
        out["stands"] = {"total_stands": s["total_stands"], "available_bikes": s["available_bikes"],
                         "available_places": s["total_stands"] - s["available_bikes"], "status": "open"}
    return out


def place_of_poi(p, region, live=()):
    out = poi_json(p, region, live)
    return {"id": p["id"], "name": out["label"], "embedded_type": "poi", "quality": 80, "poi": out}


def place_of_area(aid, region):
    out = area_json(aid, region)
    return {"id": out["id"], "name": out["label"], "embedded_type": "stop_area", "quality": 70, "stop_area": out}


def place_of_point(l, aid, region):
    out = point_json(l, aid, region)
    return {"id": out["id"], "name": out["label"], "embedded_type": "stop_point", "quality": 60, "stop_point": out}


def all_places(region, live=()):
    places = [address_json(a, region) for a in data()["addresses"]]
    places += [place_of_poi(p, region, live) for p in data()["pois"]]
    places += [place_of_area(a["id"], region) for a in data()["stop_areas"]]
    places += [place_of_point(l, aid, region) for l in data()["lines"] for aid in l["stops"]]
    return places


def xy(place):
    inner = place[place["embedded_type"]]
    return float(inner["coord"]["lon"]), float(inner["coord"]["lat"])


def resolve(pid, region, live=()):
    """A place by its id, or an address at the coordinates "lon;lat"."""
    for p in all_places(region, live):
        if p["id"] == pid:
            return p
    try:
        lon, lat = map(float, pid.split(";"))
    except ValueError:
        return None
    near = min(data()["addresses"], key=lambda a: dist((lon, lat), (a["lon"], a["lat"])))
    if dist((lon, lat), (near["lon"], near["lat"])) < 30:
        return address_json(near, region)
    return {"id": pid, "name": "%.5f;%.5f" % (lon, lat), "embedded_type": "address", "quality": 0,
            "address": {"id": pid, "name": pid, "label": pid, "coord": coord((lon, lat))}}


@route("GET", "/v1/coverage/{region}/places")
@coverage
def places(request, region):
    words = request.query.get("q", "").casefold().split()
    if not words:
        return error(400, "bad_format", "parameter q is required")
    types = many(request, "type") or ["stop_area", "address", "poi", "administrative_region"]
    found = [p for p in all_places(region) if p["embedded_type"] in types
             and all(w in p["name"].casefold() for w in words)]
    found.sort(key=lambda p: (not p["name"].casefold().startswith(words[0]), -p["quality"], p["name"]))
    return reply_json({"places": found[:int(request.query.get("count") or 10)], "context": context(region), "links": []})


# ---- journeys -------------------------------------------------------------------------------------

def walk(a, b, speed):
    d = round(dist(xy(a), xy(b)) * 1.2)
    return d, max(1, round(d / speed))


def geo(points):
    return {"type": "LineString", "coordinates": [[round(x, 6), round(y, 6)] for x, y in points]}


def street(a, b, mode, start, speed, forward=True):
    d, secs = walk(a, b, speed)
    t0, t1 = (start, start + timedelta(seconds=secs)) if forward else (start - timedelta(seconds=secs), start)
    return {"id": "section:%s:%s" % (mode, t0.strftime("%H%M%S")), "type": "street_network", "mode": mode, "duration": secs,
            "departure_date_time": t0.strftime(FMT), "arrival_date_time": t1.strftime(FMT), "from": a, "to": b,
            "geojson": geo([xy(a), xy(b)]), "links": [],
            "path": [{"length": d, "name": b["name"], "duration": secs, "direction": 0,
                      "instruction": "Go to %s" % b["name"]}]}, d


def ride(l, i, j, depart, region, realtime):
    """A public-transport section on line l from its stop i to its stop j, leaving stop i at depart."""
    forward, offs = i < j, offsets(l, i < j)
    order = range(i, j + 1) if forward else range(i, j - 1, -1)
    dis = disruption_of(l, depart)
    at = {k: depart + timedelta(minutes=offs[k] - offs[i]) for k in order}
    last = l["stops"][-1 if forward else 0]
    route_id = "route:%s:%s" % (l["code"], "A" if forward else "R")
    links = [{"type": "disruption", "id": dis["id"], "rel": "disruptions", "internal": True}] if dis else []
    freshness = "realtime" if realtime else "base_schedule"
    secs = int((at[j] - depart).total_seconds())
    return {"id": "section:%s:%s" % (l["code"], depart.strftime("%H%M")), "type": "public_transport", "duration": secs,
            "departure_date_time": depart.strftime(FMT), "arrival_date_time": at[j].strftime(FMT),
            "from": place_of_point(l, l["stops"][i], region), "to": place_of_point(l, l["stops"][j], region),
            "display_informations": {"code": l["code"], "name": l["name"], "label": l["code"], "color": l["color"],
                                     "text_color": l["text_color"], "commercial_mode": l["mode"], "physical_mode": l["mode"],
                                     "direction": area(last)["name"], "headsign": area(last)["name"],
                                     "network": data()["network"]["name"], "equipments": [], "links": links},
            "links": [{"type": "line", "id": l["id"]}, {"type": "route", "id": route_id},
                      {"type": "commercial_mode", "id": "commercial_mode:" + l["mode"]},
                      {"type": "physical_mode", "id": "physical_mode:" + l["mode"]}],
            "geojson": geo([point_xy(l, l["stops"][k]) for k in order]),
            "stop_date_times": [{"stop_point": point_json(l, l["stops"][k], region), "additional_informations": [],
                                 "departure_date_time": at[k].strftime(FMT), "arrival_date_time": at[k].strftime(FMT),
                                 "base_departure_date_time": at[k].strftime(FMT), "data_freshness": freshness, "links": []}
                                for k in order]}, dis, round(sum(dist(point_xy(l, l["stops"][a]), point_xy(l, l["stops"][b]))
                                                                 for a, b in zip(list(order), list(order)[1:])))


def journey(sections, when, tags, walked=0, distances=None, fare=None, co2=0.0):
    sections = [s for s in sections if s["duration"] > 0 or s["type"] != "street_network"]
    start, end = sections[0]["departure_date_time"], sections[-1]["arrival_date_time"]
    total = int((datetime.strptime(end, FMT) - datetime.strptime(start, FMT)).total_seconds())
    walking = sum(s["duration"] for s in sections if s.get("mode") == "walking" or s["type"] == "transfer")
    dists = {"walking": walked, "bike": 0, "car": 0, "ridesharing": 0, "taxi": 0}
    dists.update(distances or {})
    durs = {"total": total, "walking": walking, "bike": sum(s["duration"] for s in sections if s.get("mode") in ("bike", "bss")),
            "car": sum(s["duration"] for s in sections if s.get("mode") == "car"), "ridesharing": 0, "taxi": 0}
    return {"type": "", "status": "", "duration": total, "requested_date_time": when.strftime(FMT),
            "nb_transfers": max(0, sum(1 for s in sections if s["type"] == "public_transport") - 1),
            "departure_date_time": start, "arrival_date_time": end, "durations": durs, "distances": dists,
            "co2_emission": {"value": round(co2, 1), "unit": "gEC"}, "tags": tags, "links": [], "sections": sections,
            "fare": {"found": True, "total": {"value": "%.1f" % fare, "currency": "centime"}, "links": []}
            if fare is not None else {"found": False, "links": []}}


def transit(origin, dest, when, arrive, region, forbidden, speed, realtime):
    """Public-transport journeys (one line, or two with a transfer), the best first."""
    lines = [l for l in data()["lines"] if not {l["id"], "physical_mode:" + l["mode"], "commercial_mode:" + l["mode"]} & forbidden]

    def near(place):
        return [(l, i) for l in lines for i, aid in enumerate(l["stops"]) if dist(xy(place), point_xy(l, aid)) <= MAX_WALK]
    legs = []
    for l1, i in near(origin):
        for l2, j in near(dest):
            if l1 is l2 and i != j:
                legs.append([(l1, i, j)])
            elif l1 is not l2:
                for x in set(l1["stops"]) & set(l2["stops"]):
                    a, b = l1["stops"].index(x), l2["stops"].index(x)
                    if a != i and b != j:
                        legs.append([(l1, i, a), (l2, b, j)])
    options = []
    for plan in legs:
        for nth in range(2):
            built = plan_at(plan, origin, dest, when, arrive, region, speed, realtime, nth)
            if built:
                options.append(built)
    options.sort(key=lambda o: o["departure_date_time"] if arrive else o["arrival_date_time"], reverse=arrive)
    seen, out = set(), []
    for o in options:
        if o["departure_date_time"] not in seen:
            seen.add(o["departure_date_time"])
            out.append(o)
    return out


def plan_at(plan, origin, dest, when, arrive, region, speed, realtime, nth):
    """The sections of one plan, leaving after (or arriving before) when; nth > 0 takes a later trip."""
    l1, i, _ = plan[0]
    access = place_of_point(l1, l1["stops"][i], region)
    if arrive:
        # Walk back from the destination, then take the last trips that arrive in time.
        l2, _, j = plan[-1]
        egress_place = place_of_point(l2, l2["stops"][j], region)
        _, egress_secs = walk(egress_place, dest, speed)
        t = when - timedelta(seconds=egress_secs)
        rides = []
        for l, a, b in reversed(plan):
            arrival, _ = trip_at(l, a < b, b, t - timedelta(minutes=nth * l["headway"]), later=False, realtime=realtime)
            if arrival is None:
                return None
            offs = offsets(l, a < b)
            rides.insert(0, (l, a, b, arrival - timedelta(minutes=offs[b] - offs[a])))
            t = rides[0][3] - timedelta(minutes=2)
            nth = 0
    else:
        _, access_secs = walk(origin, access, speed)
        t = when + timedelta(seconds=access_secs)
        rides = []
        for l, a, b in plan:
            depart, _ = trip_at(l, a < b, a, t + timedelta(minutes=nth * l["headway"]), realtime=realtime)
            if depart is None:
                return None
            offs = offsets(l, a < b)
            rides.append((l, a, b, depart))
            t = depart + timedelta(minutes=offs[b] - offs[a] + 2)
            nth = 0
    sections, walked, fare, co2, lines_used, disrupted, pt_dist = [], 0, 0, 0.0, set(), [], 0
    first_depart = rides[0][3]
    s, d = street(origin, access, "walking", first_depart, speed, forward=False)
    sections.append(s)
    walked += d
    for n, (l, a, b, depart) in enumerate(rides):
        if n:
            prev = sections[-1]
            s, d = street(prev["to"], place_of_point(l, l["stops"][a], region), "walking",
                          datetime.strptime(prev["arrival_date_time"], FMT), speed)
            s.update({"type": "transfer", "transfer_type": "walking", "id": "section:transfer:%d" % n})
            s.pop("mode")
            sections.append(s)
            walked += d
        s, dis, meters = ride(l, a, b, depart, region, realtime)
        sections.append(s)
        fare += l["fare"] if l["id"] not in lines_used else 0
        lines_used.add(l["id"])
        co2 += meters * 0.07
        pt_dist += meters
        if dis:
            disrupted.append(dis)
    last = sections[-1]
    s, d = street(last["to"], dest, "walking", datetime.strptime(last["arrival_date_time"], FMT), speed)
    sections.append(s)
    walked += d
    tags = ["walking", "ecologic"] + ([] if disrupted else ["reliable"])
    out = journey(sections, when, tags, walked, fare=fare, co2=co2)
    out["_disruptions"] = disrupted
    return out


def car_journey(origin, dest, when, region, live, speed):
    parks = [p for p in data()["pois"] if p["type"] == "amenity:parking"]
    park = min(parks, key=lambda p: dist((p["lon"], p["lat"]), xy(dest)))
    place = place_of_poi(park, region, live)
    drive, meters = street(origin, place, "car", when, CAR_SPEED)
    stop = {"id": "section:park", "type": "park", "duration": 120, "from": place, "to": place, "links": [],
            "departure_date_time": drive["arrival_date_time"],
            "arrival_date_time": (datetime.strptime(drive["arrival_date_time"], FMT) + timedelta(seconds=120)).strftime(FMT),
            "geojson": geo([xy(place)])}
    foot, walked = street(place, dest, "walking", datetime.strptime(stop["arrival_date_time"], FMT), speed)
    return journey([drive, stop, foot], when, ["car"], walked, {"car": meters}, co2=meters * 0.18)


def bss_journey(origin, dest, when, region, live, speed):
    stations = [p for p in data()["pois"] if p["type"] == "amenity:bicycle_rental"]
    rent = min(stations, key=lambda p: dist((p["lon"], p["lat"]), xy(origin)))
    back = min(stations, key=lambda p: dist((p["lon"], p["lat"]), xy(dest)))
    if rent is back or rent["stands"]["available_bikes"] == 0:
        return None
    a, b = place_of_poi(rent, region, live), place_of_poi(back, region, live)
    s1, w1 = street(origin, a, "walking", when, speed)
    t = datetime.strptime(s1["arrival_date_time"], FMT)

    def desk(kind, place, at):
        return {"id": "section:" + kind, "type": kind, "duration": 60, "from": place, "to": place, "links": [],
                "departure_date_time": at.strftime(FMT), "arrival_date_time": (at + timedelta(seconds=60)).strftime(FMT),
                "geojson": geo([xy(place)])}
    s2 = desk("bss_rent", a, t)
    s3, cycled = street(a, b, "bss", t + timedelta(seconds=60), BIKE_SPEED)
    s4 = desk("bss_put_back", b, datetime.strptime(s3["arrival_date_time"], FMT))
    s5, w2 = street(b, dest, "walking", datetime.strptime(s4["arrival_date_time"], FMT), speed)
    return journey([s1, s2, s3, s4, s5], when, ["bss"], w1 + w2, {"bike": cycled})


def ridesharing_journey(origin, dest, when, region, host, speed):
    """Offers whose driver leaves near the origin after the time asked, drops near the destination
    and still has a free seat; the price is the driver's rate per km of the ride."""
    offers = []
    for o in data()["ridesharing"]:
        free = o["seats"] - o["taken"]
        if free <= 0 or dist(tuple(o["from"]), xy(origin)) > 1000 or dist(tuple(o["to"]), xy(dest)) > 1000:
            continue
        for dep in o["departures"]:
            start = hm(when.date(), dep)
            if when <= start <= when + timedelta(hours=2):
                offers.append((start, o, free))
    if not offers:
        return None
    offers.sort(key=lambda x: x[0])
    journeys = []
    for start, o, free in offers:
        pick = {"id": "%.4f;%.4f" % tuple(o["from"]), "name": "Pick-up %s" % o["driver"]["alias"], "embedded_type": "address",
                "quality": 0, "address": {"id": "", "name": "pick-up", "label": "pick-up", "coord": coord(o["from"])}}
        drop = dict(pick, id="%.4f;%.4f" % tuple(o["to"]), name="Drop-off %s" % o["driver"]["alias"],
                    address={"id": "", "name": "drop-off", "label": "drop-off", "coord": coord(o["to"])})
        s1, w1 = street(origin, pick, "walking", start, speed, forward=False)
        s2, meters = street(pick, drop, "ridesharing", start, CAR_SPEED)
        driver = o["driver"]
        s2.update({"type": "ridesharing", "id": "section:%s:%s" % (o["id"], start.strftime("%H%M")),
                   "links": [{"type": "ridesharing_ad", "href": "http://%s/v1/ridesharing/%s" % (host, o["id"])}],
                   "ridesharing_informations": {"operator": o["network"], "network": o["network"],
                                                "seats": {"total": o["seats"], "available": free},
                                                "driver": {"alias": driver["alias"], "gender": driver["gender"], "image": "",
                                                           "rating": {"value": driver["rating"], "count": driver["count"],
                                                                      "scale_min": 0.0, "scale_max": 5.0}}}})
        s3, w2 = street(drop, dest, "walking", datetime.strptime(s2["arrival_date_time"], FMT), speed)
        journeys.append(journey([s1, s2, s3], when, ["ridesharing"], w1 + w2, {"ridesharing": meters},
                                fare=round(meters / 1000 * o["cents_per_km"])))
    first, lastj = journeys[0], max(journeys, key=lambda j: j["arrival_date_time"])
    whole, _ = street(origin, dest, "ridesharing", datetime.strptime(first["departure_date_time"], FMT), CAR_SPEED)
    whole.update({"ridesharing_journeys": journeys, "arrival_date_time": lastj["arrival_date_time"],
                  "duration": int((datetime.strptime(lastj["arrival_date_time"], FMT)
                                   - datetime.strptime(first["departure_date_time"], FMT)).total_seconds())})
    return journey([whole], when, ["ridesharing"], 0, {"ridesharing": first["distances"]["ridesharing"]})


@route("GET", "/v1/coverage/{region}/journeys")
@coverage
def journeys(request, region):
    q = request.query
    live = set(many(request, "add_poi_infos"))
    origin, dest = resolve(q.get("from", ""), region, live), resolve(q.get("to", ""), region, live)
    if origin is None or dest is None:
        eid = "no_origin_nor_destination" if origin is None and dest is None else "no_origin" if origin is None else "no_destination"
        return error(404, eid, "Unknown place: %s" % (q.get("from") if origin is None else q.get("to")))
    when = parse_time(q.get("datetime"), region)
    arrive = q.get("datetime_represents") == "arrival"
    speed = float(q.get("walking_speed") or WALK_SPEED)
    first, last = set(many(request, "first_section_mode") or ["walking"]), set(many(request, "last_section_mode") or ["walking"])
    direct = set(many(request, "direct_path_mode")) or first
    forbidden = set(many(request, "forbidden_uris"))
    realtime = q.get("data_freshness") == "realtime"
    found = []
    if q.get("direct_path") != "only":
        found += transit(origin, dest, when, arrive, region, forbidden, speed, realtime)[:int(q.get("max_nb_journeys") or 3)]
    if "walking" in direct and q.get("direct_path") != "none" and dist(xy(origin), xy(dest)) <= 3000:
        s, d = street(origin, dest, "walking", when, speed, forward=not arrive)
        found.append(journey([s], when, ["walking", "ecologic", "non_pt"], d))
    if not arrive and "car" in first:
        found.append(car_journey(origin, dest, when, region, live, speed))
    if not arrive and "bss" in first | last:
        found.append(bss_journey(origin, dest, when, region, live, speed))
    if not arrive and "ridesharing" in first:
        found.append(ridesharing_journey(origin, dest, when, region, request.headers.get("Host", ""), speed))
    found = [j for j in found if j]
    if not found:
        return reply_json({"error": {"id": "no_solution", "message": "no solution found for this journey"},
                           "journeys": [], "context": context(region)})
    found[0]["type"] = "best"
    disruptions = {d["id"]: disruption_json(d) for j in found for d in j.pop("_disruptions", [])}
    answer = {"journeys": found, "disruptions": list(disruptions.values()), "tickets": [], "notes": [], "links": [],
              "context": dict(context(region), car_direct_path={"co2_emission": {
                  "value": round(dist(xy(origin), xy(dest)) * 1.2 * 0.18, 1), "unit": "gEC"}})}
    return reply_json(answer)


@route("GET", "/v1/ridesharing/{offer}")
def ridesharing_ad(request):
    o = next((o for o in data()["ridesharing"] if o["id"] == request.params["offer"]), None)
    if o is None:
        return reply_text("No such offer", 404)
    return reply_text("%s offer by %s: %d of %d seats free, leaving at %s" % (
        o["network"], o["driver"]["alias"], o["seats"] - o["taken"], o["seats"], ", ".join(o["departures"])),
        content_type="text/html; charset=utf-8")


# ---- objects of the coverage: pois, departures, vehicle positions, places nearby ------------------

def page(items, count):
    return {"total_result": len(items), "start_page": 0, "items_per_page": count, "items_on_page": min(len(items), count)}


def uri_parts(request):
    parts = request.params["uri"].strip("/").split("/")
    return dict(zip(parts[::2], parts[1::2]))


@route("GET", "/v1/coverage/{region}/{uri*}/pois")
@coverage
def pois(request, region):
    parts = uri_parts(request)
    live = set(many(request, "add_poi_infos")) | ({"bss_stands"} if request.query.get("bss_stands") == "true" else set())
    found = [p for p in data()["pois"] if "poi_types" not in parts or "poi_type:" + p["type"] == parts["poi_types"]]
    if "coord" in parts:
        here = tuple(map(float, parts["coord"].split(";")))
        radius = int(request.query.get("distance") or 500)
        found = sorted((p for p in found if dist(here, (p["lon"], p["lat"])) <= radius),
                       key=lambda p: dist(here, (p["lon"], p["lat"])))
    count = int(request.query.get("count") or 25)
    return reply_json({"pois": [poi_json(p, region, live) for p in found[:count]], "pagination": page(found, count),
                       "context": context(region), "links": []})


@route("GET", "/v1/coverage/{region}/{uri*}/departures")
@coverage
def departures(request, region):
    parts = uri_parts(request)
    aid = parts.get("stop_areas", "").replace("stop_area:", "")
    l = line(parts.get("lines", ""))
    if area(aid) is None or l is None or aid not in l["stops"]:
        return error(404, "unknown_object", "Invalid id : %s" % request.params["uri"])
    forward = not parts.get("routes", "").endswith(":R")
    i = l["stops"].index(aid)
    realtime = request.query.get("data_freshness") == "realtime"
    t = parse_time(request.query.get("from_datetime"), region)
    count = int(request.query.get("count") or 10)
    terminus = l["stops"][-1 if forward else 0]
    out = []
    while terminus != aid and len(out) < count:
        at, start = trip_at(l, forward, i, t, realtime=realtime)
        if at is None:
            break
        base = start + timedelta(minutes=offsets(l, forward)[i])
        out.append({"stop_date_time": {"departure_date_time": at.strftime(FMT), "arrival_date_time": at.strftime(FMT),
                                       "base_departure_date_time": base.strftime(FMT), "additional_informations": [],
                                       "data_freshness": "realtime" if realtime else "base_schedule", "links": []},
                    "display_informations": {"code": l["code"], "name": l["name"], "label": l["code"], "color": l["color"],
                                             "text_color": l["text_color"], "commercial_mode": l["mode"],
                                             "physical_mode": l["mode"], "direction": area(terminus)["name"],
                                             "headsign": area(terminus)["name"], "network": data()["network"]["name"],
                                             "equipments": [], "links": []},
                    "stop_point": point_json(l, aid, region),
                    "route": {"id": "route:%s:%s" % (l["code"], "A" if forward else "R"), "name": l["name"],
                              "direction_type": "forward" if forward else "backward", "line": line_json(l)}, "links": []})
        t = at + timedelta(seconds=1)
    return reply_json({"departures": out, "pagination": page(out, count), "context": context(region), "links": [],
                       "disruptions": [disruption_json(d) for d in [disruption_of(l, now(region))] if d]})


@route("GET", "/v1/coverage/{region}/{uri*}/vehicle_positions")
@coverage
def vehicle_positions(request, region):
    l = line(uri_parts(request).get("lines", ""))
    if l is None:
        return error(404, "unknown_object", "Invalid id : %s" % request.params["uri"])
    t = now(region)
    vehicles = []
    for forward in (True, False):
        offs = offsets(l, forward)
        order = sorted(range(len(l["stops"])), key=lambda k: offs[k])
        run = timedelta(minutes=offs[order[-1]])
        _, start = trip_at(l, forward, order[0], t - run)
        while start is not None and start <= t:
            done = (t - start).total_seconds() / 60
            for a, b in zip(order, order[1:]):
                if offs[a] <= done <= offs[b]:
                    pa, pb = point_xy(l, l["stops"][a]), point_xy(l, l["stops"][b])
                    f = (done - offs[a]) / max(1, offs[b] - offs[a])
                    secs = (offs[b] - offs[a]) * 60
                    vehicles.append({"vehicle_journey": {"id": "vehicle_journey:%s:%s" % (l["code"], start.strftime("%H%M")),
                                                         "name": "%s %s" % (l["code"], start.strftime("%H:%M"))},
                                     "coord": coord((pa[0] + f * (pb[0] - pa[0]), pa[1] + f * (pb[1] - pa[1]))),
                                     "bearing": bearing(pa, pb), "speed": round(dist(pa, pb) / max(1, secs), 1),
                                     "occupancy": "", "data_freshness": "realtime", "feed_created_at": t.strftime(FMT)})
                    break
            start = start + timedelta(minutes=l["headway"])
            if start.time() > datetime.strptime(l["last"], "%H:%M").time():
                break
    return reply_json({"vehicle_positions": [{"line": line_json(l), "vehicle_journey_positions": vehicles}],
                       "pagination": page(vehicles, 25), "context": context(region), "links": []})


@route("GET", "/v1/coverage/{region}/{uri*}/places_nearby")
@coverage
def places_nearby(request, region):
    parts = uri_parts(request)
    if "stop_areas" in parts:
        a = area(parts["stop_areas"].replace("stop_area:", ""))
        if a is None:
            return error(404, "unknown_object", "Invalid id : %s" % parts["stop_areas"])
        here = (a["lon"], a["lat"])
    elif "coord" in parts:
        here = tuple(map(float, parts["coord"].split(";")))
    else:
        return error(400, "bad_format", "unknown uri %s" % request.params["uri"])
    types = many(request, "type") or ["stop_area", "stop_point", "poi"]
    radius = int(request.query.get("distance") or 500)
    found = [p for p in all_places(region) if p["embedded_type"] in types and dist(here, xy(p)) <= radius]
    found.sort(key=lambda p: dist(here, xy(p)))
    for p in found:
        p["distance"] = str(round(dist(here, xy(p))))
    count = int(request.query.get("count") or 10)
    return reply_json({"places_nearby": found[:count], "pagination": page(found, count), "context": context(region), "links": []})
