"""Stand-in for the backend's registration services: customer creation PUT tm/$trademark/customer/v2/
(e-mail and password, business quotation, Facebook or Google profile, travel card under its parent
account), the social lookups (HEAD customer/v2/ and GET customer/v2/*/ with the X-MPP-Facebook- or
X-MPP-Google-AccessToken header), the verification codes and links (GET customer/v2/{id or *}/
verification/code/, POST customer/v2/{id or *}/verification/), the password reset (POST
customer/v2/*/ action=resetPassword, POST customer/v2/*/password/reset/ with a code or a token),
the travel-card check GET customer/v2/travelcard/ and the electric-vehicle plate lookup GET
customer/v2/*/vehicle/lookup/.

Codes and links that would go out by SMS or e-mail are made here and printed through
server.message ("MESSAGE to <phone or e-mail>: ..."). Social sign-in is not rebuilt: the access
token the app hands on stands for the social profile; a customer created with one keeps it in
"social" and is found by it (and the app's later calls authenticate with it, as AuthInterceptor
sends it, so auth.customer_for also accepts it).

Seed data: data/registration.json ("evPlates": plates of electric vehicles, "social": tokens of
seed customers' social profiles) and data/travelcards.json (cards with their plate and parent
account; "customer" is set once a card is registered).
"""
import base64
import random
import secrets

import auth
from server import LOCK, STORE, empty, message, reply_json, reply_text, route

SOCIAL = {"facebook": "X-MPP-Facebook-AccessToken", "google": "X-MPP-Google-AccessToken"}
MAX_SENDS = 5  # codes sent to one identifier before the resend limit answers 406

for link in STORE.get("registration", {}).get("social", []):
    auth.find_customer(link["customer"]).setdefault("social", {})[link["kind"]] = link["token"]


def _codes():
    return STORE.setdefault("codes", {})  # identifier (lower case) -> {"code", "sent", "customer"}


def _links():
    return STORE.setdefault("links", {})  # token -> {"customer": id, "kind": "verify" | "reset"}


def _social_customer(request):
    for kind, header in SOCIAL.items():
        token = request.headers.get(header)
        if token:
            return next((c for c in auth.customers() if c.get("social", {}).get(kind) == token), None)
    return None


_bearer_customer = auth.customer_for


def _customer_for(request):
    """The bearer token's customer, else the customer of the social token the app sends instead."""
    return _bearer_customer(request) or _social_customer(request)


auth.customer_for = _customer_for


def _xml_error(text, status):
    return reply_text("<error>%s</error>" % text, status, "application/xml")


def _password(request):
    value = request.headers.get("X-MPP-New-Password")
    return base64.b64decode(value).decode("utf-8") if value else None


def _send_code(customer, identifier):
    key = identifier.lower()
    with LOCK:
        entry = _codes().setdefault(key, {"sent": 0})
        if entry["sent"] >= MAX_SENDS:
            return False
        entry.update(code="%06d" % random.randint(0, 999999), customer=customer["id"] if customer else None)
        entry["sent"] += 1
    message(identifier, "Your verification code: %s" % entry["code"])
    return True


def _check_code(identifier, code, use=False):
    """None when the code matches (used up when use is set: the password reset after its check),
    else the error reply the app reads."""
    entry = _codes().get((identifier or "").lower())
    if not entry or "code" not in entry:
        return _xml_error("Code expired", 404)
    if entry["code"] != (code or "").strip():
        return _xml_error("No matching code found", 406)
    if use:
        with LOCK:
            del entry["code"]
    return None


def _send_link(request, customer, kind):
    token = secrets.token_urlsafe(18)
    with LOCK:
        _links()[token] = {"customer": customer["id"], "kind": kind}
    path = "verification" if kind == "verify" else "password/reset"
    platform = customer.get("person", {}).get("platform", "europe")
    message(customer["person"]["email"], "http://%s/%s/?token=%s&platform=%s" % (
        request.headers.get("Host", "127.0.0.1"), path, token, platform))


def _take_link(token, kind):
    with LOCK:
        link = _links().get(token or "")
        if not link or link["kind"] != kind:
            return None
        del _links()[token]
    return next((c for c in auth.customers() if c["id"] == link["customer"]), None)


# ---- customer creation --------------------------------------------------------------------------

def _travel_cards():
    return STORE.setdefault("travelcards", [])


@route("PUT", "/tm/{tm}/customer/v2/")
def create_customer(request):
    password = _password(request)
    customer = auth.customer_from_entry(request.xml(), password)
    person = customer["person"]
    if not (person.get("email") or person.get("telephone")):
        return _xml_error("Field 'email' missing", 400)
    for field in ("email", "telephone"):
        if person.get(field) and auth.find_customer(person[field]) is not None:
            return _xml_error("Field '%s' already used" % field, 409)
    social = {kind: request.headers[h] for kind, h in SOCIAL.items() if request.headers.get(h)}
    if social and _social_customer(request) is not None:
        return _xml_error("Social account already used", 409)
    card = None
    if request.query.get("parent"):
        card = next((t for t in _travel_cards() if t["parent"] == request.query["parent"]
                     and t["number"] == person.get("travelcardNumber") and not t.get("customer")), None)
        if card is None:
            return _xml_error("Travel card not found", 404)
        customer["parent"] = card["parent"]
    quotation = customer["category"] == "business" and not password and not social
    # CustomerModelInitializer takes the presence of this span for a social account
    person.pop("createdViaSocialNetwork", None)
    if social:
        customer["social"] = social
        person["createdViaSocialNetwork"] = "true"
    person["status"] = "quotation" if quotation else "active"
    if person.get("email"):
        person["emailStatus"] = "unverified"
    if person.get("telephone"):  # verified when its code was checked before the account was sent
        verified = _codes().get(person["telephone"].lower(), {}).get("verified")
        person["telephoneStatus"] = "verified" if verified else "unverified"
    with LOCK:
        if card is not None:
            card["customer"] = customer["id"]
        auth.add_customer(customer)
    if person.get("email"):
        _send_link(request, customer, "verify")
    if quotation:  # the business request is answered by the sales team; the app shows the text
        return reply_text("Quotation request %s registered for %s" % (customer["id"], person.get("email")), 201)
    return auth.customer_reply(customer, 201)


# ---- social lookups -----------------------------------------------------------------------------

@route("GET", "/tm/{tm}/customer/v2/")
def head_social(request):
    """HEAD customer/v2/ with a social token: 200 when a customer has that profile, 204 if not."""
    return empty(200 if _social_customer(request) else 204)


@route("GET", "/tm/{tm}/customer/v2/{id}/",
       when=lambda r: r.params["id"] == "*" and any(r.headers.get(h) for h in SOCIAL.values())
       and not r.query.get("identifier") and not r.bearer())
def social_login(request):
    customer = _social_customer(request)
    if customer is None:
        return reply_json({"error": "Customer not found"}, 404)
    return auth.customer_reply(customer)


# ---- verification -------------------------------------------------------------------------------

@route("GET", "/tm/{tm}/customer/v2/{id}/verification/code/")
def send_code(request):
    """With * and an identifier: a code for the password reset by code (or, with a type, for the
    phone of a registration not sent yet). With the customer and a type: a code to the phone, or a
    new verification link to the e-mail."""
    identifier = request.query.get("identifier", "")
    if request.params["id"] == "*":  # with a type: the phone of an account not created yet
        customer = auth.find_customer(identifier)
        if customer is None and (not identifier or "type" not in request.query):
            return _xml_error("Identifier not found", 404)
    else:
        customer = auth.find_customer(request.params["id"])
        if customer is None or not identifier:
            return _xml_error("Identifier not found", 404)
        if request.query.get("type") == "email":
            customer["person"]["email"] = customer["person"].get("email") or identifier
            _send_link(request, customer, "verify")
            return empty(204)
    return empty(204) if _send_code(customer, identifier) else _xml_error("Maximum usage reached", 406)


@route("POST", "/tm/{tm}/customer/v2/{id}/verification/")
def verify(request):
    form = request.form()
    if form.get("token"):  # the link of the verification e-mail
        customer = _take_link(form["token"], "verify")
        if customer is None:
            return _xml_error("Token not found", 404)
        with LOCK:
            customer["person"]["emailStatus"] = "verified"
        return empty(204)
    identifier = form.get("identifier", "")
    error = _check_code(identifier, form.get("code"))
    if error:
        return error
    customer = auth.find_customer(request.params["id"]) if request.params["id"] != "*" else None
    if customer is not None:  # the verified address or number becomes the account's
        person = customer["person"]
        field = "email" if "@" in identifier else "telephone"
        with LOCK:
            person[field], person[field + "Status"] = identifier, "verified"
    else:  # a number checked before its account is created: kept for the creation
        with LOCK:
            _codes()[identifier.lower()]["verified"] = True
    return empty(204)


# ---- password reset -----------------------------------------------------------------------------

@route("POST", "/tm/{tm}/customer/v2/{id}/", when=lambda r: r.form().get("action") == "resetPassword")
def reset_password(request):
    """Sends the reset link to the customer's e-mail (the address the reply names, which the app's
    screen says the link went to), or a code by SMS when the customer has no e-mail."""
    identifier = request.form().get("identifier", "")
    customer = auth.find_customer(identifier)
    if customer is None:
        return reply_json({"error": "Identifier not found"}, 404)
    person = customer["person"]
    if person.get("email") or not person.get("telephone"):
        _send_link(request, customer, "reset")
        channel = "email"
    else:
        _send_code(customer, identifier)
        channel = "sms"
    return reply_json({"email": person.get("email"), "platform": person.get("platform", "europe"), "channel": channel})


@route("POST", "/tm/{tm}/customer/v2/{id}/password/reset/")
def new_password(request):
    form, password = request.form(), _password(request)
    if not password:
        return _xml_error("Field 'password' missing", 400)
    if form.get("token") is not None:
        customer = _take_link(form["token"], "reset")
        if customer is None:
            return _xml_error("Token not found", 404)
    else:
        error = _check_code(form.get("identifier"), form.get("code"), use=True)
        if error:
            return error
        customer = auth.find_customer(form.get("identifier"))
    auth.set_password(customer, password)
    auth.revoke_tokens(customer)
    return empty(204)


# ---- travel card and plate lookups --------------------------------------------------------------

@route("GET", "/tm/{tm}/customer/v2/travelcard/", when=lambda r: True)
def travel_card(request):
    """204 with the parent account when the card is known, free and its plate matches; 404 for an
    unknown card, 406 for another plate, 409 for a card already registered."""
    number, plate = request.query.get("number", ""), request.query.get("plate", "")
    card = next((t for t in _travel_cards() if t["number"] == number), None)
    if card is None:
        return reply_json({"error": "Travel card not found"}, 404)
    if card["plate"].replace("-", "").upper() != plate.replace("-", "").upper():
        return reply_json({"error": "Plate does not match the travel card"}, 406)
    if card.get("customer"):
        return reply_json({"error": "Travel card already registered"}, 409)
    return empty(204, {"X-MPP-Customer-ParentId": card["parent"]})


@route("GET", "/tm/{tm}/customer/v2/{id}/vehicle/lookup/")
def vehicle_lookup(request):
    plate = request.query.get("plate", "").replace("-", "").replace(" ", "").upper()
    if not plate:
        return reply_json({"error": "Field 'plate' missing"}, 400)
    country = request.query.get("country-plate", "").upper()
    electric = any(p["plate"] == plate and p["country"] == country
                   for p in STORE.get("registration", {}).get("evPlates", []))
    return reply_json({"isElectrical": electric})
