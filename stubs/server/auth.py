"""Stand-in for the backend's sign-in service and customer store: tm/$trademark/auth/token/ (the
password, refresh and client grants that Rest.getJwt and AuthInterceptor send) and the customer
reads GET/HEAD tm/$trademark/customer/v2/{id or *}/ as CustomerModelInitializer parses them (an
Atom entry whose xhtml content holds microdata blocks told apart by itemtype).

API for the other modules of this server (import auth):
  customers()                  the list STORE["customers"] (from data/customers.json)
  find_customer(identifier)    a customer by login, e-mail, phone (digits compared) or id; else None
  customer_for(request)        the customer of the request's bearer token; None without a valid one
  unauthorized()               the 401 reply the app reads as a failed authentication
  issue_token(customer)        a new access + refresh token pair as the JwtResponse JSON (a dict)
  revoke_tokens(customer)      ends every token of the customer (log-out, password change)
  check_password(customer, password) / set_password(customer, password)
  customer_entry(customer)     the customer as the Atom entry the app parses (an ET.Element)
  customer_reply(customer, status=200)   that entry as an XML reply
  customer_from_entry(root, password=None)   a new customer dict from an entry the app wrote
                               (CustomerModel.xmlBody); add_customer(customer) stores it
  update_from_entry(customer, root)   replaces the parts an app-written entry carries

A customer is a dict (change it under server.LOCK; the entry is rendered from it on every read):
  {"id": "...", "login": "...", "password": "...", "category": "personal|business|...",
   "updated": ISO time, "legacyToken": optional token of an older app's storage,
   "person": {itemprop: text or {itemprop: text} (address, deliveryAddress)},
   "organization": {itemprop: text or {...}} or absent,
   "mpp": {itemprop: text (booleans as "true"/"false", delays as PT15M / P1DT0H)},
   "pushToken": {"value": ..., "type": "android"} or absent,
   "conditionsAccepted": [{"type": "EULA", "href": ..., "title": ...}]}
Person keys are the itemprops that CustomerModelInitializer reads (email, telephone, givenName,
familyName, language, favouriteCountry, platform, passwordStatus, emailStatus, status, ...).
"""
import base64
import datetime
import hashlib
import hmac
import json
import re
import secrets
import time
import xml.etree.ElementTree as ET

from server import LOCK, STORE, empty, new_id, reply_json, reply_xml, route

TOKEN_SECONDS = 3600
SECRET = secrets.token_bytes(32)
TYPES = "http://parkeon.com/"  # the itemtype namespace the app's parsers read
BLOCKS = {"mpp": "MPP", "pushToken": "PushToken", "conditionsAccepted": "ConditionsAccepted"}


def customers():
    return STORE.setdefault("customers", [])


def _digits(text):
    return re.sub(r"\D", "", text or "")


def find_customer(identifier):
    if not identifier:
        return None
    key = identifier.strip().lower()
    for c in customers():
        person = c.get("person", {})
        if key in (c["id"].lower(), c["login"].lower(), (person.get("email") or "").lower()):
            return c
    digits = _digits(key).lstrip("0")  # a national number matches its international form
    if "@" not in key and len(digits) >= 6:
        for c in customers():
            phone = _digits(c.get("person", {}).get("telephone"))
            if phone and (phone.endswith(digits) or digits.endswith(phone)):
                return c
    return None


def add_customer(customer):
    with LOCK:
        customers().append(customer)
    return customer


def check_password(customer, password):
    return customer is not None and bool(password) and customer.get("password") == password


def set_password(customer, password):
    with LOCK:
        customer["password"] = password
        customer.setdefault("person", {})["passwordStatus"] = "user"
        _touch(customer)


def _touch(customer):
    customer["updated"] = datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


# ---- tokens -------------------------------------------------------------------------------------

def _b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def _jwt(claims):
    """A signed JWT (HS256), so that the app's JWT decoder reads its expiry."""
    head = _b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = _b64(json.dumps(claims).encode())
    sig = _b64(hmac.new(SECRET, ("%s.%s" % (head, body)).encode(), hashlib.sha256).digest())
    return "%s.%s.%s" % (head, body, sig)


def _tokens():
    return STORE.setdefault("tokens", {})  # token -> {"customer": id or None, "exp": t, "kind": ...}


def issue_token(customer):
    now = int(time.time())
    cid = customer["id"] if customer else None
    access = _jwt({"sub": cid or "app", "iat": now, "exp": now + TOKEN_SECONDS, "jti": new_id()})
    refresh = secrets.token_urlsafe(24)
    with LOCK:
        _tokens()[access] = {"customer": cid, "exp": now + TOKEN_SECONDS, "kind": "access"}
        if cid:
            _tokens()[refresh] = {"customer": cid, "exp": now + 30 * 86400, "kind": "refresh"}
    return {"access_token": access, "token_type": "bearer", "expires_in": TOKEN_SECONDS,
            "refresh_token": refresh if cid else None}


def revoke_tokens(customer):
    with LOCK:
        for token in [t for t, v in _tokens().items() if v["customer"] == customer["id"]]:
            del _tokens()[token]


def _token_customer(token, kind):
    info = _tokens().get(token or "")
    if not info or info["kind"] != kind or info["exp"] < time.time() or not info["customer"]:
        return None
    return next((c for c in customers() if c["id"] == info["customer"]), None)


def customer_for(request):
    return _token_customer(request.bearer(), "access")


def unauthorized():
    return reply_json({"error": "invalid_token", "error_description": "Authentication required"}, 401)


def _grant_error(status, error, description, **extra):
    return reply_json(dict({"error": error, "error_description": description}, **extra), status)


@route("POST", "/tm/{tm}/auth/token/")
def token(request):
    form = request.form()
    grant = form.get("grant_type")
    if grant == "client_credentials":
        return reply_json(issue_token(None), 201)
    if grant == "password" and "username" in form:
        customer = find_customer(form["username"])
        if not check_password(customer, form.get("password")):
            return _grant_error(401, "invalid_grant", "Bad credentials")
    elif grant == "password" and form.get("token"):  # a token kept by an older app
        customer = next((c for c in customers() if c.get("legacyToken") == form["token"]), None)
        if customer is None:
            return _grant_error(401, "invalid_grant", "Unknown token")
    elif grant == "refresh_token":
        customer = _token_customer(form.get("refresh_token") or form.get("token"), "refresh")
        if customer is None:
            return _grant_error(401, "invalid_grant", "Invalid refresh token")
    else:
        return _grant_error(400, "unsupported_grant_type", "Unsupported grant type")
    if customer.get("person", {}).get("status") == "blocked":
        return _grant_error(403, "account_blocked", "Account blocked", status="blocked")
    return reply_json(issue_token(customer), 201)


# ---- the customer entry -------------------------------------------------------------------------

def _sub(parent, tag, text=None, **attrs):
    element = ET.SubElement(parent, tag, {k: v for k, v in attrs.items() if v is not None})
    if text is not None:
        element.text = ("true" if text else "false") if isinstance(text, bool) else str(text)
    return element


def _props(parent, values):
    for key, value in values.items():
        if value is None:
            continue
        if isinstance(value, dict):
            kind = "http://schema.org/PostalAddress" if "ddress" in key else None
            _props(_sub(parent, "div", itemprop=key, itemtype=kind), value)
        elif key == "email":
            _sub(parent, "a", value, href="mailto:" + value, itemprop="email")
        else:
            _sub(parent, "span", value, itemprop=key)


def customer_entry(customer):
    entry = ET.Element("entry", {"xmlns": "http://www.w3.org/2005/Atom"})
    _sub(entry, "id", customer["id"])
    _sub(entry, "title", customer["login"])
    _sub(_sub(entry, "author"), "name", customer["login"])
    _sub(entry, "updated", customer.get("updated"))
    _sub(entry, "category", term=customer.get("category", "personal"))
    div = _sub(_sub(entry, "content", type="xhtml"), "div", xmlns="http://www.w3.org/1999/xhtml")
    _props(_sub(div, "div", itemtype="http://schema.org/Person"), customer.get("person", {}))
    if customer.get("organization"):
        _props(_sub(div, "div", itemprop="organization", itemtype="http://schema.org/Organization"),
               customer["organization"])
    if customer.get("mpp"):
        _props(_sub(div, "div", itemtype=TYPES + "MPP"), customer["mpp"])
    if customer.get("pushToken"):
        _props(_sub(div, "div", itemprop="token", itemtype=TYPES + "PushToken"), customer["pushToken"])
    if customer.get("conditionsAccepted"):
        ul = _sub(_sub(div, "div", itemprop="conditionsAccepted", itemtype=TYPES + "ConditionsAccepted"), "ul")
        for condition in customer["conditionsAccepted"]:
            _sub(_sub(ul, "li", **{"class": condition.get("type")}), "a", condition.get("title") or "",
                 href=condition.get("href") or "")
    return entry


def customer_reply(customer, status=200):
    return reply_xml(customer_entry(customer), status)


def _local(element):
    return element.tag.rsplit("}", 1)[-1]


def _read_props(div):
    """itemprop (or class, as the app writes reminder delays) -> text, or a dict for a nested div."""
    values = {}
    for child in div:
        key = child.get("itemprop") or child.get("class")
        if key:
            values[key] = _read_props(child) if _local(child) == "div" else (child.text or "").strip()
    return values


def _entry_parts(root):
    parts = {}
    title = next((e for e in root if _local(e) == "title"), None)
    if title is not None and (title.text or "").strip():
        parts["login"] = title.text.strip().lower()
    category = next((e for e in root if _local(e) == "category"), None)
    if category is not None and category.get("term"):
        parts["category"] = category.get("term")
    for div in root.iter():
        kind = (div.get("itemtype") or "").rsplit("/", 1)[-1]  # the app writes its own type namespace
        if _local(div) != "div" or not kind:
            continue
        if kind == "Person":
            parts["person"] = _read_props(div)
        elif kind == "Organization":
            parts["organization"] = _read_props(div)
        elif kind in ("MPP", "PushToken"):
            parts[{"MPP": "mpp", "PushToken": "pushToken"}[kind]] = _read_props(div)
        elif kind == "ConditionsAccepted":
            parts["conditionsAccepted"] = [
                {"type": li.get("class"), "href": (a.get("href") if a is not None else None),
                 "title": (a.text if a is not None else None)}
                for li in div.iter() if _local(li) == "li"
                for a in [next(iter(li), None)]]
    return parts


SERVER_KEPT = ("passwordStatus", "emailStatus", "telephoneStatus", "hashedId", "creationDate", "status",
               "platform", "legalEntityId")


def update_from_entry(customer, root):
    """Replaces the blocks that the entry carries; the person's server-kept keys stay unless sent."""
    parts = _entry_parts(root)
    with LOCK:
        old_person = customer.get("person", {})
        for key, value in parts.items():
            if key != "login":
                customer[key] = value
        if "person" in parts:
            for key in SERVER_KEPT:
                if key in old_person and key not in customer["person"]:
                    customer["person"][key] = old_person[key]
        _touch(customer)
    return customer


def customer_from_entry(root, password=None):
    parts = _entry_parts(root)
    person = parts.get("person", {})
    customer = {"id": new_id(), "login": parts.get("login") or (person.get("email") or person.get("telephone") or "").lower(),
                "password": password, "category": "personal", "person": {}}
    update_from_entry(customer, root)
    person = customer["person"]
    person.setdefault("platform", "europe")
    person.setdefault("passwordStatus", "user" if password else "none")
    person.setdefault("creationDate", customer["updated"][:10])
    person.setdefault("hashedId", hashlib.sha1(customer["id"].encode()).hexdigest())
    return customer


# ---- customer reads -----------------------------------------------------------------------------

@route("GET", "/tm/{tm}/customer/v2/{id}/")
def get_customer(request):
    """GET (and HEAD) of customer/v2/{id}/ and of customer/v2/*/?identifier=... . HEAD asks whether
    a login is taken: 200 when a customer has it, 204 when it is free, with no authentication."""
    ident = request.query.get("identifier") if request.params["id"] == "*" else request.params["id"]
    found = find_customer(ident)
    if request.method == "HEAD":
        return empty(200 if found else 204)
    me = customer_for(request)
    if me is None:
        return unauthorized()
    if found is None:
        return reply_json({"error": "Customer not found"}, 404)
    if found is not me:
        return reply_json({"error": "forbidden"}, 403)
    return customer_reply(me)
