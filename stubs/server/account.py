"""Stand-in for the backend's my-account services: the customer's own changes (PUT
tm/$trademark/customer/v2/{login}/ with the Atom entry CustomerModel.xmlBody writes, the JSON Patch
of PATCH customer/v2/{login}/ answered as PatchedCustomerResponse, the password change POST
customer/v2/{id}/ action=updatePassword, the account deletion DELETE customer/v2/{id}/), the
postcode lookup customer/v2/*/address/, the customer's vehicles (customer/v2/{id}/vehicle/: list
with keyword search and pages, create, update, delete, sort) and bookmarks (customer/v2/{id}/bookmark/:
list, create from a parking order, patch, delete).

Seed data: data/account.json (the postcode table), data/account_customers.json (more customers for
the customer store of auth.py: a business account, a third-party account whose e-mail changed),
data/vehicles.json and data/bookmarks.json. A vehicle is a dict with the keys of the app's
IdentifiedVehicle JSON plus "customer" (id) and "order"; a bookmark has the keys of the app's
Bookmark JSON plus "customer": orders.py reads them with find_bookmark(customer, id).
"""
import base64
import copy
import datetime

import auth
from server import LOCK, STORE, empty, find_order, now, reply_json, reply_text, route

auth.customers().extend(STORE.pop("account_customers", []))

PATCHABLE = ("person", "mpp", "pushToken", "conditionsAccepted")


def xml_error(text, status=406):
    return reply_text("<error>%s</error>" % text, status, "application/xml")


def owner(request, key="id"):
    """(customer, None) when the path names the customer of the bearer token, else (None, reply).
    No 403 here: the app's AuthInterceptor takes any 403 for a blocked account."""
    me = auth.customer_for(request)
    if me is None:
        return None, auth.unauthorized()
    if auth.find_customer(request.params[key]) is not me:
        return None, reply_json({"error": "Customer not found"}, 404)
    return me, None


# ---- the customer's own changes -----------------------------------------------------------------

@route("PUT", "/tm/{tm}/customer/v2/{login}/")
def update_customer(request):
    me, error = owner(request, "login")
    if error:
        return error
    new = auth.update_from_entry(copy.deepcopy(me), request.xml())
    old_person, person = me.get("person", {}), new.get("person", {})
    for field in ("email", "telephone"):
        value = person.get(field)
        if value and value != old_person.get(field):
            other = auth.find_customer(value)
            if other is not None and other is not me:
                return xml_error("Field '%s' already used" % field)
            person[field + "Status"] = "unverified"
            if me["login"] == (old_person.get(field) or "").lower():
                new["login"] = value.lower()  # a login that was the e-mail or phone follows it
    mpp = new.get("mpp", {})
    if mpp.get("thirdPartyChangedEmail") and mpp["thirdPartyChangedEmail"] == person.get("email"):
        mpp["isThirdPartyEmailChanged"] = "false"  # the pending third-party e-mail is applied
        del mpp["thirdPartyChangedEmail"]
    with LOCK:
        me.clear()
        me.update(new)
    return auth.customer_reply(me)


def _text(value):
    return ("true" if value else "false") if isinstance(value, bool) else str(value)


def patch_customer_json(c):
    """The customer as PatchedCustomerResponse reads it (telephone as a list of numbers)."""
    person = {k: v for k, v in c.get("person", {}).items() if not isinstance(v, dict)}
    person["telephone"] = [{"value": person["telephone"], "class": "mobile"}] if person.get("telephone") else []
    return {"title": c["login"], "id": c["id"], "updated": c.get("updated"), "author": c["login"],
            "category": c.get("category", "personal"), "person": person, "mpp": c.get("mpp", {}),
            "pushToken": c.get("pushToken")}


@route("PATCH", "/tm/{tm}/customer/v2/{login}/")
def patch_customer(request):
    """JSON Patch (add, replace, remove) of /person/x, /mpp/x, /pushToken/x and the accepted
    /conditionsAccepted/{type}; a wrong operation or path changes nothing and answers 400."""
    me, error = owner(request, "login")
    if error:
        return error
    ops = request.json()
    new = copy.deepcopy(me)
    for op in ops if isinstance(ops, list) else [{}]:
        parts = str(op.get("path")).strip("/").split("/")
        if op.get("op") not in ("add", "replace", "remove") or len(parts) != 2 or parts[0] not in PATCHABLE:
            return reply_json({"error": "Invalid patch operation %s" % op}, 400)
        block, key = parts
        if block == "conditionsAccepted":
            kept = [x for x in new.get(block, []) if x.get("type") != key]
            new[block] = kept if op["op"] == "remove" else kept + [{"type": key, "href": _text(op.get("value")), "title": ""}]
        elif op["op"] == "remove":
            new.get(block, {}).pop(key, None)
        else:
            new.setdefault(block, {})[key] = _text(op.get("value"))
    new["updated"] = now()
    with LOCK:
        me.clear()
        me.update(new)
    return reply_json(patch_customer_json(me))


def _header_password(request, name):
    value = request.headers.get(name)
    return base64.b64decode(value).decode("utf-8") if value else None


@route("POST", "/tm/{tm}/customer/v2/{id}/", when=lambda r: r.form().get("action") == "updatePassword")
def update_password(request):
    """The old password is checked, unless the account has an automatic one (passwordStatus auto)."""
    me, error = owner(request)
    if error:
        return error
    old = _header_password(request, "X-MPP-Old-Password")
    new = _header_password(request, "X-MPP-New-Password")
    if me.get("person", {}).get("passwordStatus") != "auto" and not auth.check_password(me, old):
        return xml_error("Bad credentials", 401)
    if not new:
        return xml_error("Field 'password' missing", 400)
    auth.set_password(me, new)
    auth.revoke_tokens(me)  # the app signs in again with the new password
    return auth.customer_reply(me)


@route("DELETE", "/tm/{tm}/customer/v2/{id}/")
def delete_customer(request):
    me, error = owner(request)
    if error:
        return error
    with LOCK:
        auth.revoke_tokens(me)
        auth.customers().remove(me)
        for name in ("vehicles", "bookmarks"):
            STORE[name] = [x for x in STORE.get(name, []) if x["customer"] != me["id"]]
    return empty(204)


@route("GET", "/tm/{tm}/customer/v2/*/address/")
def postcode(request):
    """The street and city of a postcode and house number, from the postcode table."""
    q = request.query
    code = q.get("postCode", "").replace(" ", "").upper()
    number = q.get("streetNumber", "")
    for row in STORE.get("account", {}).get("postcodes", []):
        if row["country"] == q.get("country", "").upper() and row["postalCode"] == code and number.isdigit() \
                and row["from"] <= int(number) <= row["to"]:
            return reply_json({"postalCode": code, "streetName": row["streetName"], "streetNumber": int(number),
                               "streetNumberAddition": None, "city": row["city"],
                               "municipality": row["city"], "province": row["province"]})
    return reply_json({"error": "Address not found"}, 404)


# ---- vehicles -----------------------------------------------------------------------------------

def vehicles_of(customer):
    return sorted((v for v in STORE.setdefault("vehicles", []) if v["customer"] == customer["id"]),
                  key=lambda v: v["order"])


def _vehicle_json(v):
    return {k: v.get(k) for k in ("id", "label", "plate", "country-plate", "region-plate", "category", "default",
                                  "isExternalTicketNotification")}


def _plate_error(plate):
    bare = (plate or "").replace("-", "").replace(" ", "")
    if not bare.isalnum():
        return reply_json({"error": "@plate should contain only alphabetical characters and numbers."}, 406)
    if len(bare) > 15:
        return reply_json({"error": "@plate is too long, length should be 1-15 symbols."}, 406)
    return None


def _set_vehicle(customer, v, body):
    for key in ("label", "plate", "country-plate", "region-plate", "category", "default", "isExternalTicketNotification"):
        if key in body:
            v[key] = body[key]
    v["plate"] = v["plate"].upper()
    v["category"] = v.get("category") or "car"
    if v.get("default"):  # one default vehicle per customer
        for other in vehicles_of(customer):
            other["default"] = other is v


@route("GET", "/tm/{tm}/customer/v2/{id}/vehicle/")
def list_vehicles(request):
    """The customer's vehicles in their order, filtered by keyword (plate or label), one page."""
    me, error = owner(request)
    if error:
        return error
    word = (request.query.get("keyword") or "").lower()
    found = [v for v in vehicles_of(me) if word in v["plate"].lower() or word in (v.get("label") or "").lower()]
    count = max(1, int(request.query.get("count") or 10))
    page = max(1, int(request.query.get("page") or 1))
    pages = max(1, -(-len(found) // count))
    return reply_json([_vehicle_json(v) for v in found[(page - 1) * count:page * count]],
                      headers={"X-Pagination-Pages-Count": str(pages), "X-Pagination-Current-Page": str(page)})


@route("POST", "/tm/{tm}/customer/v2/{id}/vehicle/")
def create_vehicle(request):
    me, error = owner(request)
    if error:
        return error
    body = request.json() or {}
    error = _plate_error(body.get("plate"))
    if error:
        return error
    with LOCK:
        store = STORE.setdefault("vehicles", [])
        v = {"id": max([x["id"] for x in store] + [0]) + 1, "customer": me["id"], "default": False,
             "order": max([x["order"] for x in vehicles_of(me)] + [0]) + 1}
        store.append(v)
        _set_vehicle(me, v, body)
    return reply_json(_vehicle_json(v), 201)


@route("PUT", "/tm/{tm}/customer/v2/{id}/vehicle/sort/")
def sort_vehicles(request):
    """The body lists the customer's vehicle ids in their new order."""
    me, error = owner(request)
    if error:
        return error
    ids = request.json()
    mine = {v["id"]: v for v in vehicles_of(me)}
    if not isinstance(ids, list) or sorted(ids) != sorted(mine):
        return reply_json({"error": "The list must hold each vehicle of the customer once"}, 400)
    with LOCK:
        for position, vid in enumerate(ids, 1):
            mine[vid]["order"] = position
    return reply_json({})


def _vehicle(request):
    me, error = owner(request)
    if error:
        return None, None, error
    v = next((x for x in vehicles_of(me) if str(x["id"]) == request.params["vid"]), None)
    return me, v, None if v else reply_json({"error": "Vehicle not found"}, 404)


@route("PUT", "/tm/{tm}/customer/v2/{id}/vehicle/{vid}/")
def update_vehicle(request):
    me, v, error = _vehicle(request)
    body = request.json() or {}
    error = error or _plate_error(body.get("plate", v and v["plate"]))
    if error:
        return error
    with LOCK:
        _set_vehicle(me, v, body)
    return reply_json(_vehicle_json(v))


@route("DELETE", "/tm/{tm}/customer/v2/{id}/vehicle/{vid}/")
def delete_vehicle(request):
    """200 with an empty body: the app removes its cached vehicle only when the call gives a body."""
    me, v, error = _vehicle(request)
    if error:
        return error
    with LOCK:
        STORE["vehicles"].remove(v)
        STORE["bookmarks"] = [b for b in STORE.get("bookmarks", []) if b["vehicle"].get("id") != v["id"]]
    return reply_text("", 200)


# ---- bookmarks ----------------------------------------------------------------------------------

def bookmarks_of(customer):
    return [b for b in STORE.setdefault("bookmarks", []) if b["customer"] == customer["id"]]


def find_bookmark(customer, bookmark_id):
    return next((b for b in bookmarks_of(customer) if str(b["id"]) == str(bookmark_id)), None)


def _bookmark_json(b):
    return {k: v for k, v in b.items() if k != "customer"}


@route("GET", "/tm/{tm}/customer/v2/{id}/bookmark/")
def list_bookmarks(request):
    me, error = owner(request)
    if error:
        return error
    return reply_json([_bookmark_json(b) for b in bookmarks_of(me)])


def _minutes(start, end):
    parse = lambda t: datetime.datetime.strptime(t[:19], "%Y-%m-%dT%H:%M:%S")
    return int((parse(end) - parse(start)).total_seconds() // 60)


@route("POST", "/tm/{tm}/customer/v2/{id}/bookmark/")
def create_bookmark(request):
    """A bookmark of one of the customer's parking orders: its zone, user type, vehicle, duration."""
    me, error = owner(request)
    if error:
        return error
    order = find_order(str((request.json() or {}).get("orderId")))
    if order is None or order["customer"] != me["id"] or order.get("kind") != "parking":
        return reply_json({"error": "Order not found"}, 404)
    try:
        import parking
        zone = parking.zone(order["pf"], order["zone"]) or {}
    except ImportError:
        zone = {}
    vehicle = order.get("vehicle") or {}
    mine = next((v for v in vehicles_of(me) if v["plate"] == (vehicle.get("plate") or "").upper()), {})
    minutes = _minutes(order["start"], order["end"])
    with LOCK:
        b = {"id": max([x["id"] for x in STORE.setdefault("bookmarks", [])] + [0]) + 1, "customer": me["id"],
             "class": order.get("class"), "userType": order.get("usertype"),
             "usertypeLabel": order.get("usertypeLabel") or order.get("usertype"),
             "vehicle": {"plate": vehicle.get("plate"), "label": vehicle.get("label"),
                         "country-plate": vehicle.get("country"), "id": mine.get("id", 0),
                         "category": vehicle.get("category")},
             "parkCode": order["pf"], "posNumber": zone.get("number", order["zone"]),
             "posLabel": zone.get("label", ""), "city": zone.get("city", ""),
             "paymentAccountUid": next((p["transaction"].get("uid") for p in order.get("parts", [])
                                        if p.get("transaction")), None) or "",
             "duration": "PT%dH%dM" % divmod(minutes, 60), "reminderDelay": "PT15M", "label": None}
        STORE["bookmarks"].append(b)
        order["bookmarked"] = True
    return reply_json(_bookmark_json(b), 201)


@route("PATCH", "/tm/{tm}/customer/v2/{id}/bookmark/{bid}/")
def patch_bookmark(request):
    """JSON Patch replace of /label, /duration and /reminderDelay (ISO 8601 durations)."""
    me, error = owner(request)
    if error:
        return error
    b = find_bookmark(me, request.params["bid"])
    if b is None:
        return reply_json({"error": "Bookmark not found"}, 404)
    ops = request.json() or []
    for op in ops:
        key = op.get("path", "").strip("/")
        value = op.get("value")
        if op.get("op") != "replace" or key not in ("label", "duration", "reminderDelay") or \
                (key != "label" and not str(value).startswith("P")):
            return reply_json({"error": "Invalid patch operation %s" % op}, 400)
    with LOCK:
        for op in ops:
            b[op["path"].strip("/")] = op["value"]
    return reply_json(_bookmark_json(b))


@route("DELETE", "/tm/{tm}/customer/v2/{id}/bookmark/{bid}/")
def delete_bookmark(request):
    me, error = owner(request)
    if error:
        return error
    b = find_bookmark(me, request.params["bid"])
    if b is None:
        return reply_json({"error": "Bookmark not found"}, 404)
    with LOCK:
        STORE["bookmarks"].remove(b)
    return reply_text("", 200)
