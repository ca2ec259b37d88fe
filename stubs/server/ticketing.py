"""Stand-in for the ticketing rules engine that the ticketing SDK calls through
group/flowbird/lordeno/sdk/TicketingRulesEngineApi.java (its base URL is the LordenoConfiguration
scheme, host and port; paths v1/..., v2/...). Seed data: data/ticketing.json (STORE["ticketing"]):
operators (network, API key, currency, VAT), the manifest and its artefacts, main categories,
proposals (fare in cents, validity, quantity limits, discounts), payment means, park facility PSPs,
third-party services, accounts, stations and points of interest.

Answers are the {"result": {"code", "message"}, "data": ...} envelope the SDK's parsers read
(result code "10000" is ok; functional errors are other codes of lordeno/response/GenerateError.kt).
Labels follow the language of the request's "context". Prices come from the fare and the quantity
(with the proposal's quantity discounts and the operator's VAT); a distributed basket gives signed
data blocks (HS256 tokens whose claims the SDK reads: datablockStatus, datablockData, ...), which
the product actions (validate, start, stop, extend, cancel, ...) change and re-sign.
"""
import base64
import datetime
import hashlib
import hmac
import json
import math

from server import LOCK, STORE, new_id, reply_json, route

OK = "10000"


def db():
    return STORE["ticketing"]


def result(code=OK, message="OK", data=None, status=200, **extra):
    body = {"result": {"code": code, "message": message}}
    if data is not None:
        body["data"] = data
    body.update(extra)
    return reply_json(body, status)


def body_of(req):
    try:
        value = req.json()
    except ValueError:
        return None
    return value if isinstance(value, dict) else None


def lang(body):
    return ((body or {}).get("context") or {}).get("language") or "en"


def local(value, language):
    return value.get(language, value.get("en")) if isinstance(value, dict) else value


def now():
    return datetime.datetime.now(datetime.timezone.utc)


def iso(moment):
    return moment.strftime("%Y-%m-%dT%H:%M:%S.") + "%03d" % (moment.microsecond // 1000)


def parse_iso(text):
    return datetime.datetime.strptime(text, "%Y-%m-%dT%H:%M:%S.%f").replace(tzinfo=datetime.timezone.utc)


def money(cents, currency="EUR"):
    amount = "%.2f" % (cents / 100.0)
    return amount, ("\u20ac" if currency == "EUR" else currency + " ") + amount


# ---- tokens (JWT, HS256)

def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def unb64(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


def sign(claims):
    head = b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode()) + "." + b64(json.dumps(claims).encode())
    mac = hmac.new(db()["secret"].encode(), head.encode(), hashlib.sha256).digest()
    return head + "." + b64(mac)


def verify(token):
    """The claims of a token this server signed, else None."""
    try:
        head, payload, mac = token.split(".")
        good = hmac.new(db()["secret"].encode(), (head + "." + payload).encode(), hashlib.sha256).digest()
        return json.loads(unb64(payload)) if hmac.compare_digest(unb64(mac), good) else None
    except (ValueError, AttributeError, TypeError):
        return None


# ---- request parts

def operator_of(req):
    """(operator id, operator) from the target header; an error reply when unknown or the API key is wrong."""
    op_id = req.headers.get("iv-transit-operator")
    op = db()["operators"].get(op_id)
    if op is None:
        return op_id, None, result("00007", "Unknown operator %s" % op_id)
    key = op.get("apiKey")
    if key and req.headers.get(key["header"]) != key["value"]:
        return op_id, op, result("00002", "Missing or wrong API key", status=403)
    return op_id, op, None


def account_of(req):
    token = req.bearer()
    claims = verify(token) if token else None
    if not claims:
        return None
    return next((a for a in db()["accounts"] if a["customerId"] == claims.get("sub")), None)


def basket_ref(value):
    """The basket a request names: an id, a basket object, or the JSON text of either."""
    if isinstance(value, str):
        try:
            value = json.loads(value)
        except ValueError:
            return value, None
    if isinstance(value, dict):
        value = value.get("basket", value) if "basket" in value and isinstance(value["basket"], (dict, str)) else value
        if isinstance(value, str):
            return basket_ref(value)
        return value.get("id"), value
    return None, None


def find_basket(value):
    """The stored basket, or an error reply: unknown basket, or a basket sent back changed (signature)."""
    basket_id, sent = basket_ref(value)
    basket = db()["baskets"].get(basket_id)
    if basket is None:
        return None, result("00007", "Unknown basket %s" % basket_id)
    if sent is not None and sent.get("signature") not in (None, basket["signature"]):
        return None, result("2107", "The basket was changed since it was signed")
    return basket, None


def resign(basket):
    basket["version"] = basket.get("version", 0) + 1
    basket["signature"] = hmac.new(db()["secret"].encode(), ("%s|%s|%s" % (basket["id"], basket["version"], basket["totalPrice"])).encode(),
                                   hashlib.sha256).hexdigest()[:24]


# ---- proposals and prices

def proposal_view(p, op_id, language):
    unit, formatted = money(p["fare"])
    view = {k: v for k, v in p.items() if k not in ("fare", "discounts", "maxQuantity", "validityMinutes", "label", "descriptionSmall")}
    view.update(label=local(p["label"], language), descriptionSmall=local(p["descriptionSmall"], language),
                operatorId=p.get("operatorId", op_id), price=unit, formattedPrice=formatted, currency="EUR",
                parameters=[{"code": "quantity", "label": {"fr": "Quantité"}.get(language, "Quantity"), "type": "NUMBER",
                             "mandatory": "true", "updatePrice": "true",
                             "options": {"min": "1", "max": str(p["maxQuantity"]), "defaultValue": "1"}}])
    return view


def find_proposal(sent):
    if not isinstance(sent, dict):
        return None
    return next((p for p in db()["proposals"] if p["id"] == sent.get("id") or p["code"] == sent.get("code")), None)


def quantity_of(sent, proposal):
    """The quantity asked (values.quantity, default 1), or None when it is no number within the limits."""
    raw = ((sent or {}).get("values") or {}).get("quantity", "1")
    try:
        quantity = int(str(raw))
    except ValueError:
        return None
    return quantity if 1 <= quantity <= proposal["maxQuantity"] else None


def price_of(proposal, quantity, op):
    cents = proposal["fare"] * quantity
    percent = max([d["percent"] for d in proposal.get("discounts", []) if quantity >= d["minQuantity"]] or [0])
    after = int(round(cents * (100 - percent) / 100.0))
    without_vat = int(round(after * 100.0 / (100 + op["vatPercent"])))
    price, formatted = money(after)
    return after, {"price": price, "formattedPrice": formatted, "currency": op["currency"],
                   "pricingInformation": {"beforeDiscount": money(cents)[0], "afterDiscount": price, "currency": op["currency"],
                                          "priceWithoutVat": money(without_vat)[0], "formattedPriceWithoutVat": money(without_vat)[1],
                                          "vat": [{"rate": str(op["vatPercent"]), "amount": money(after - without_vat)[0]}]}}


def priced(sent, op):
    """(proposal, quantity, cents, price answer) or an error reply."""
    proposal = find_proposal(sent)
    if proposal is None:
        return None, result("04011", "Proposal %s not found in the fares" % (sent or {}).get("code"))
    quantity = quantity_of(sent, proposal)
    if quantity is None:
        return None, result("00005", "Quantity must be 1 to %d" % proposal["maxQuantity"],
                            {"error": {"field": "quantity", "message": "Quantity must be 1 to %d" % proposal["maxQuantity"]}})
    cents, answer = price_of(proposal, quantity, op)
    return (proposal, quantity, cents, answer), None


@route("GET", "/v1/manifest")
def manifest(req):
    return reply_json({"result": {"code": OK, "message": "OK"}, "manifest": [db()["manifest"]]})


@route("GET", "/v1/artifact/{id}")
def artifact(req):
    art = db()["artifacts"].get(req.params["id"])
    if art is None:
        return result("00007", "Unknown artifact", status=404)
    if art["id"] == "dm-params":  # the back office is the host the device reached the manifest on
        host, _, port = (req.headers.get("Host") or "127.0.0.1").partition(":")
        art = dict(art, boHost=host, boPort=port)
    return reply_json(art)


@route("POST", "/v1/proposals/categories")
def categories(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    language = lang(body_of(req))
    mains = [dict(m, label=local(m["label"], language), categories=[dict(c, label=local(c["label"], language)) for c in m["categories"]])
             for m in db()["mainCategories"]]
    return result(data={"mainCategories": mains})


@route("POST", "/v1/basket/proposal")
def proposals(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    wanted = [p for p in db()["proposals"]
              if req.query.get("mainCategory") in (None, p["mainCategory"]) and req.query.get("category") in (None, p["category"])
              and req.query.get("type") in (None, p["type"]) and req.query.get("thirdParty") in (None, p.get("thirdPartyAdapterId"))]
    return result(data={"proposals": [proposal_view(p, op_id, lang(body)) for p in wanted]})


@route("POST", "/v1/proposals/price")
def price(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    found, error = priced(body.get("proposal", body), op)
    return error or result(data=found[3])


@route("POST", "/v1/proposals/update")
def update_proposal(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    sent = body.get("proposal") or {}
    found, error = priced(sent, op)
    if error:
        return error
    return result(data={"proposal": dict(sent, price=found[3]["price"], formattedPrice=found[3]["formattedPrice"])})


@route("POST", "/v1/proposals/info")
def proposal_info(req):
    body = body_of(req) or {}
    claims = verify(body.get("product") or "")
    if not claims:
        return result("00007", "Unknown product")
    data = json.loads(claims["datablockData"])
    proposal = next((p for p in db()["proposals"] if p["code"] == data["code"]), None)
    if proposal is None:
        return result("04011", "Proposal %s not found in the fares" % data["code"])
    language = lang(body)
    return result(data={"label": local(proposal["label"], language), "descriptionSmall": local(proposal["descriptionSmall"], language),
                        "barCodeType": proposal["barCodeType"], "layoutType": "DEFAULT", "refreshRate": "15" if proposal["barCodeType"] == "DEFAULT" else "0"})


# ---- media

@route("POST", "/v1/media/issue")
def issue_media(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    media_id = body.get("id") or body.get("mediaId")
    if not media_id:
        return result("00005", "The media has no id")
    with LOCK:
        if media_id in db()["media"]:
            return result("00008", "Media %s is already issued" % media_id)
        media = {"mediaId": media_id, "mediaType": body.get("type") or body.get("mediaType"), "operatorId": op_id,
                 "mediaStatus": "ACTIVE", "issueDate": iso(now()), "customerId": req.headers.get("x-customer-id")}
        db()["media"][media_id] = media
    return result(data={"media": media})


@route("GET", "/v1/media/{mediaId}")
def get_media(req):
    media = db()["media"].get(req.params["mediaId"])
    if media is None:
        return result("00007", "Unknown media", status=404)
    blocks = [b["id"] for b in db()["datablocks"].values() if b["mediaId"] == media["mediaId"]]
    return result(data=dict(media, datablocks=blocks))


# ---- baskets

def new_basket(media, customer_id, op_id):
    basket = {"id": "B-" + new_id(), "basketStatus": "OPEN", "customerId": customer_id, "operatorId": op_id,
              "media": {"mediaId": media["mediaId"], "operatorId": media["operatorId"]}, "products": [],
              "totalPrice": "0.00", "formattedTotalPrice": money(0)[1], "currency": "EUR"}
    resign(basket)
    db()["baskets"][basket["id"]] = basket
    return basket


def retotal(basket):
    cents = sum(p["priceCents"] for p in basket["products"])
    basket["totalPrice"], basket["formattedTotalPrice"] = money(cents)
    resign(basket)


@route("POST", "/v1/basket/create")
def create_basket(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    media_part = (body_of(req) or {}).get("media") or {}
    media = db()["media"].get(media_part.get("mediaId"))
    if media is None:
        return result("00007", "Media %s is not issued" % media_part.get("mediaId"))
    with LOCK:
        basket = new_basket(media, req.headers.get("x-customer-id"), op_id)
    return result(data={"basket": basket})


@route("POST", "/v1/basket/product/add")
def add_product(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    with LOCK:
        basket, error = find_basket(body.get("basket"))
        if error:
            return error
        if basket["basketStatus"] != "OPEN":
            return result("04007", "The basket was already distributed")
        found, error = priced(body.get("proposal"), op)
        if error:
            return error
        proposal, quantity, cents, answer = found
        basket["products"].append({"basketProductId": "BP-" + new_id(), "id": proposal["id"], "code": proposal["code"],
                                   "label": local(proposal["label"], lang(body)), "type": proposal["type"],
                                   "values": {"quantity": str(quantity)}, "priceCents": cents,
                                   "price": answer["price"], "formattedPrice": answer["formattedPrice"]})
        retotal(basket)
    return result(data={"basket": basket})


@route("POST", "/v1/basket/product/{productId}/remove")
def remove_product(req):
    with LOCK:
        basket, error = find_basket((body_of(req) or {}).get("basket"))
        if error:
            return error
        wanted = req.params["productId"]
        kept = [p for p in basket["products"] if wanted not in (p["basketProductId"], p["id"])]
        if len(kept) == len(basket["products"]):
            return result("00007", "Product %s is not in the basket" % wanted)
        basket["products"] = kept
        retotal(basket)
    return result(data={"basket": basket})


@route("POST", "/v1/basket/reset")
def reset_basket(req):
    with LOCK:
        basket, error = find_basket((body_of(req) or {}).get("basket"))
        if error:
            return error
        basket["products"] = []
        retotal(basket)
    return result(data={"basket": basket})


def block_claims(block):
    return {"id": block["id"], "type": block["type"], "category": block["category"], "operatorId": block["operatorId"],
            "label": block["label"], "layoutType": "DEFAULT", "datablockStatus": block["status"],
            "lightVersion": "T:%s:%s" % (block["id"], block["status"][0]), "datablockData": json.dumps(block["data"])}


def block_view(block):
    return {"id": block["id"], "token": sign(block_claims(block)), "type": block["type"], "category": block["category"],
            "operatorId": block["operatorId"]}


def record(block, action, **details):
    db()["history"].setdefault(block["id"], []).append(dict(details, action=action, date=iso(now()), layoutType="DEFAULT"))


def pay(customer_id, block, cents, kind):
    amount, formatted = money(cents)
    db()["payments"].append({"id": "PAY-" + new_id(), "label": block["label"], "category": block["data"]["category"],
                             "customerId": customer_id, "layoutType": "DEFAULT", "kind": kind, "cents": cents,
                             "datablockData": json.dumps({"price": amount, "formattedPrice": formatted, "currency": "EUR",
                                                          "purchaseDate": iso(now())})})


@route("POST", "/v2/basket/distribute")
def distribute(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    with LOCK:
        basket, error = find_basket(body.get("basket"))
        if error:
            return error
        if basket["basketStatus"] != "OPEN":
            return result("04007", "The basket was already distributed")
        if not basket["products"]:
            return result("00005", "The basket is empty")
        blocks = []
        for line in basket["products"]:
            proposal = find_proposal(line)
            quantity = int(line["values"]["quantity"])
            for _ in range(quantity):
                owner = proposal.get("operatorId", op_id)
                block = {"id": "DB-" + new_id(), "mediaId": basket["media"]["mediaId"], "operatorId": owner,
                         "type": proposal["type"], "category": "PRODUCT", "label": line["label"], "status": "DISTRIBUTED",
                         "data": {"code": proposal["code"], "category": proposal["category"], "operatorId": owner,
                                  "customerId": basket["customerId"], "barCodeType": proposal["barCodeType"],
                                  "price": money(line["priceCents"] // quantity)[0], "currency": "EUR",
                                  "issuingDate": iso(now()), "thirdPartyAdapterId": proposal.get("thirdPartyAdapterId"),
                                  "cardUid": body.get("cardUid")}}
                block["data"]["qr_code"] = "%s|%s|%s" % (block["id"], proposal["code"], block["data"]["issuingDate"])
                db()["datablocks"][block["id"]] = block
                record(block, "DISTRIBUTE")
                pay(basket["customerId"], block, line["priceCents"] // quantity, "PURCHASE")
                blocks.append(block_view(block))
        basket["basketStatus"] = "DISTRIBUTED"
        resign(basket)
        answer = dict(basket, products=blocks)
    return result(data={"basket": answer})


@route("POST", "/v1/basket/services")
def services(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    located = body.get("userLocation")
    found = []
    for tp in db()["thirdParties"]:
        if located and tp["city"] != op["city"]:
            continue
        found.append({"operatorId": tp["operatorId"], "thirdPartyAdapterId": tp["thirdPartyAdapterId"], "label": tp["label"],
                      "city": tp["city"], "type": "SERVICE", "mainCategory": "MOBILITY"})
    return result(data={"services": found})


# ---- payment

@route("POST", "/v1/paymentMeans")
def payment_means(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    return result(data={"paymentMeans": db()["paymentMeans"].get(op_id, [])})


@route("POST", "/v1/parkFacility/{parkFacilityId}/psp")
def psp_information(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    pf = req.params["parkFacilityId"]
    psps = db()["parkFacilities"].get(pf)
    if psps is None:
        return result("00007", "Unknown park facility %s" % pf)
    return result(data=[dict(p, parkFacilityId=pf) for p in psps])


def customer_payments(req):
    customer = req.headers.get("x-customer-id")
    return [p for p in db()["payments"] if p["customerId"] == customer]


@route("GET", "/v1/payment/summary")
def payment_summary(req):
    start, end = req.query.get("startDate"), req.query.get("endDate")
    chosen = [p for p in customer_payments(req)
              if (not start or json.loads(p["datablockData"])["purchaseDate"][:10] >= start[:10])
              and (not end or json.loads(p["datablockData"])["purchaseDate"][:10] <= end[:10])]
    total = sum(p["cents"] for p in chosen)
    categories = {}
    for p in chosen:
        categories[p["category"]] = categories.get(p["category"], 0) + p["cents"]
    return result(data={"paymentSummary": {
        "currency": "EUR", "startDate": start, "endDate": end, "totalAmount": money(total)[0], "totalFormattedAmount": money(total)[1],
        "categories": [{"code": c, "amount": money(v)[0], "formattedAmount": money(v)[1], "fraction": "%.2f" % (v / total if total else 0)}
                       for c, v in sorted(categories.items())]}})


@route("GET", "/v1/payment/history")
def payment_history(req):
    size = int(req.query.get("pagesize") or 20)
    number = int(req.query.get("pagenumber") or 0)
    chosen = [p for p in reversed(customer_payments(req)) if req.query.get("category") in (None, p["category"])]
    page = chosen[number * size:(number + 1) * size]
    return result(data={"paymentHistory": [{k: p[k] for k in ("id", "label", "category", "layoutType", "datablockData")} for p in page]})


# ---- data blocks

def media_blocks(media_id, providers=None, statuses=None, group=None):
    return [b for b in db()["datablocks"].values() if b["mediaId"] == media_id
            and (not providers or b["operatorId"] in providers) and (not statuses or b["status"] in statuses)
            and (group is None or b["data"]["category"] == group)]


@route("POST", "/v2/media/{mediaId}/datablocks")
def online_datablocks(req):
    op_id, op, error = operator_of(req)
    if error:
        return error
    body = body_of(req) or {}
    media_id = req.params["mediaId"]
    if media_id not in db()["media"]:
        return result("00007", "Unknown media %s" % media_id)
    known = {"DISTRIBUTED", "VALIDATED", "BLOCKED", "SUSPENDED", "TRANSFERRED"}
    statuses = [s for s in body.get("statuses") or [] if s in known]
    answer, errors, sent_ids = [], [], set()
    for token in (body.get("media") or {}).get("datablocks") or []:
        claims = verify(token)
        if claims is None:
            errors.append({"code": "02004", "message": "A data block token is not valid"})
            continue
        sent_ids.add(claims["id"])
        block = db()["datablocks"].get(claims["id"])
        if block is None or block["mediaId"] != media_id or block["status"] == "BLOCKED":
            answer.append({"action": "DELETE", "datablock": {"id": claims["id"], "operatorId": claims["operatorId"],
                                                             "type": claims["type"], "category": claims["category"], "token": token}})
    for block in media_blocks(media_id, body.get("providers"), statuses, req.query.get("ref")):
        if block["status"] != "BLOCKED":
            answer.append({"action": "UPDATE", "datablock": block_view(block)})
    return result(data={"datablocks": answer, "errors": errors})


@route("GET", "/v1/media/{operatorId}/{mediaId}/datablocks/{datablockId}")
def abt_datablock(req):
    block = db()["datablocks"].get(req.params["datablockId"])
    if block is None or block["mediaId"] != req.params["mediaId"]:
        return result("00007", "Unknown data block %s" % req.params["datablockId"])
    return result(data=block_view(block))


# ---- product actions

def block_of(body):
    """The stored data block a request's product names (its signed token or its light version), or None."""
    product = (body or {}).get("product") or ""
    claims = verify(product)
    if claims:
        return db()["datablocks"].get(claims["id"])
    if product.startswith("T:") or product.startswith("A."):
        return db()["datablocks"].get(product.split("T:")[-1].split(":")[0])
    return None


def span(block, minutes, start=None):
    start = start or now()
    block["data"]["startDate"], block["data"]["endDate"] = iso(start), iso(start + datetime.timedelta(minutes=minutes))


@route("POST", "/v1/product/{action}")
def product_action(req):
    action = req.params["action"]
    body = body_of(req) or {}
    if action == "inspect":
        block = block_of(body)
        if block is None:
            return result("00007", "Unknown product")
        data = block["data"]
        valid = block["status"] == "VALIDATED" and parse_iso(data["startDate"]) <= now() <= parse_iso(data["endDate"])
        return result(data={"valid": valid, "status": block["status"], "label": block["label"], "endDate": data.get("endDate")})
    op_id, op, error = operator_of(req)
    if error:
        return error
    with LOCK:
        block = block_of(body)
        if block is None:
            return result("00005", "The request names no product of this server")
        proposal = find_proposal(block["data"])
        data, extra = block["data"], {}
        if action in ("validate", "start"):
            if block["status"] != "DISTRIBUTED":
                return result("04010", "The product is %s" % block["status"].lower())
            block["status"] = "VALIDATED"
            span(block, proposal["validityMinutes"])
        elif action in ("stop", "extend", "alert", "requesttimecredit", "codes", "unlock") and block["status"] != "VALIDATED":
            return result("04010", "The product is not started")
        elif action == "stop":
            data["endDate"] = iso(min(now(), parse_iso(data["endDate"])))
            extra["usedMinutes"] = int((parse_iso(data["endDate"]) - parse_iso(data["startDate"])).total_seconds() // 60)
        elif action == "extend":
            minutes = int(body.get("duration") or proposal["validityMinutes"])
            steps = int(math.ceil(minutes / float(proposal["validityMinutes"])))
            data["endDate"] = iso(parse_iso(data["endDate"]) + datetime.timedelta(minutes=minutes))
            pay(req.headers.get("x-customer-id"), block, steps * proposal["fare"], "EXTENSION")
            extra["price"] = money(steps * proposal["fare"])[0]
        elif action == "alert":
            minutes = int(body.get("minutesBefore") or 5)
            extra["alertAt"] = data["alertAt"] = iso(parse_iso(data["endDate"]) - datetime.timedelta(minutes=minutes))
        elif action == "cancel":
            if block["status"] != "DISTRIBUTED":
                return result("04010", "Only a product not yet used can be cancelled")
            block["status"] = "BLOCKED"
            pay(req.headers.get("x-customer-id"), block, -int(round(float(data["price"]) * 100)), "REFUND")
        elif action == "updatepersonaldata":
            data["personalData"] = dict(data.get("personalData") or {}, **(body.get("personalData") or {}))
        elif action == "codes":
            station = next((s for s in db()["stations"] if str(s["id"]) == str(body.get("stationId"))), None)
            if station is None:
                return result("00005", "No station given")
            code = "%04d" % (int(hashlib.sha256((block["id"] + iso(now())).encode()).hexdigest(), 16) % 10000)
            expires = now() + datetime.timedelta(seconds=120)
            db()["codes"][block["id"]] = {"code": code, "stationId": station["id"], "expiresAt": iso(expires)}
            record(block, action, stationId=station["id"])
            return result(data=[{"code": code, "stationId": station["id"], "validForInSeconds": 120, "expiresAt": iso(expires)}])
        elif action == "unlock":
            issued = db()["codes"].get(block["id"])
            if not issued or issued["code"] != str(body.get("code")) or parse_iso(issued["expiresAt"]) < now():
                return result("00005", "Wrong or expired unlock code")
            station = next(s for s in db()["stations"] if s["id"] == issued["stationId"])
            if station["bikes"] < 1:
                return result("04010", "No bike left at %s" % station["name"])
            station["bikes"] -= 1
            del db()["codes"][block["id"]]
            record(block, action, stationId=station["id"])
            return result(data={"unlocked": True, "stationId": station["id"], "bikesLeft": station["bikes"]})
        elif action == "requesttimecredit":
            if not any(str(s["id"]) == str(body.get("stationId")) for s in db()["stations"]):
                return result("00005", "Time credit is only given at a station")
            data["endDate"] = iso(parse_iso(data["endDate"]) + datetime.timedelta(minutes=15))
        else:
            return result("00004", "Unknown product action %s" % action, status=404)
        record(block, action.upper(), **extra)
        return result(data=dict(extra, product=sign(block_claims(block))))


# ---- third parties: sign-in, services, profile, files, history, points of interest, stations

@route("GET", "/v1/auth/signin/{mediaId}/{userIdentifier}")
def sign_in(req):
    header = req.headers.get("Authorization") or ""
    try:
        login, _, password = base64.b64decode(header[6:]).decode().partition(":") if header.startswith("Basic ") else ("", "", "")
    except ValueError:
        login = password = ""
    account = next((a for a in db()["accounts"] if a["login"] == login), None)
    if account is None or account["password"] != password or req.params["userIdentifier"] not in (login, account["customerId"]):
        return result("00001", "Wrong login or password", status=401)
    token = sign({"sub": account["customerId"], "mediaId": req.params["mediaId"], "thirdPartyParams": account["services"],
                  "exp": int(now().timestamp()) + 3600})
    return result(data={"token": token, "customerId": account["customerId"]})


def linked_service(req, body, link=False):
    """(account, third party) of the request, or an error reply."""
    account = account_of(req)
    if account is None:
        return None, None, result("00001", "Sign in first", status=401)
    tp = next((t for t in db()["thirdParties"] if t["thirdPartyAdapterId"] == body.get("thirdPartyAdapterId")
               and t["operatorId"] == body.get("operatorId")), None)
    if tp is None:
        return account, None, result("00007", "Unknown service")
    service = {"operatorId": tp["operatorId"], "thirdPartyAdapterId": tp["thirdPartyAdapterId"]}
    if not link and service not in account["services"]:
        return account, tp, result("00002", "The service is not linked to this account", status=403)
    return account, tp, None


@route("POST", "/v1/auth/login")
def service_login(req):
    body = body_of(req) or {}
    with LOCK:
        account, tp, error = linked_service(req, body, link=True)
        if error:
            return error
        service = {"operatorId": tp["operatorId"], "thirdPartyAdapterId": tp["thirdPartyAdapterId"]}
        if service not in account["services"]:
            account["services"].append(service)
    return result(data={"services": account["services"]})


@route("POST", "/v1/auth/logout")
def service_logout(req):
    body = body_of(req) or {}
    with LOCK:
        account, tp, error = linked_service(req, body)
        if error:
            return error
        account["services"].remove({"operatorId": tp["operatorId"], "thirdPartyAdapterId": tp["thirdPartyAdapterId"]})
    return result(data={"services": account["services"]})


def profile_view(account, tp):
    values = account["profiles"].setdefault(tp["thirdPartyAdapterId"], {})
    return {"profile": {"id": account["customerId"], "operatorId": tp["operatorId"], "thirdPartyAdapterId": tp["thirdPartyAdapterId"],
                        "parameters": [{"code": c, "type": "TEXT", "editable": "true"} for c in tp["profileParameters"]],
                        "values": values}}


@route("POST", "/v1/thirdParty/profile")
def get_profile(req):
    account, tp, error = linked_service(req, body_of(req) or {})
    return error or result(data=profile_view(account, tp))


@route("PATCH", "/v1/thirdParty/profile")
def update_profile(req):
    body = body_of(req) or {}
    with LOCK:
        account, tp, error = linked_service(req, body)
        if error:
            return error
        values = ((body.get("profile") or {}).get("values")) or {}
        unknown = [k for k in values if k not in tp["profileParameters"]]
        if unknown:
            return result("00005", "Unknown profile field %s" % unknown[0])
        account["profiles"].setdefault(tp["thirdPartyAdapterId"], {}).update(values)
    return result(data=profile_view(account, tp))


def multipart_files(req):
    """(file name, content) of each part of a multipart/form-data body."""
    kind = req.headers.get("Content-Type") or ""
    boundary = kind.partition("boundary=")[2].strip('"').encode()
    files = []
    for part in req.body.split(b"--" + boundary)[1:-1] if boundary else []:
        head, _, content = part.partition(b"\r\n\r\n")
        name = head.decode("utf-8", "replace").partition('filename="')[2].partition('"')[0]
        files.append((name, content[:-2] if content.endswith(b"\r\n") else content))
    return files


@route("POST", "/v1/thirdParty/uploadFile/{customerId}/{adapter}/{operatorId}/{code}")
def upload_file(req):
    account = account_of(req)
    if account is None or account["customerId"] != req.params["customerId"]:
        return result("00001", "Sign in first", status=401)
    files = multipart_files(req)
    if not files:
        return result("00005", "No file in the request")
    with LOCK:
        for name, content in files:
            account["files"].append({"code": req.params["code"], "thirdPartyAdapterId": req.params["adapter"], "name": name,
                                     "size": len(content), "sha256": hashlib.sha256(content).hexdigest()})
    return result(data={"files": account["files"]})


@route("POST", "/v1/thirdParty/actionsHistory")
def actions_history(req):
    body = body_of(req) or {}
    block = block_of(body) or db()["datablocks"].get(body.get("datablockId") or body.get("id"))
    if block is None:
        return result("00007", "Unknown product")
    return result(data={"history": db()["history"].get(block["id"], [])})


@route("POST", "/v1/thirdParty/getPoiList")
def poi_list(req):
    code = (body_of(req) or {}).get("localCode")
    return result(data={"poiList": [p for p in db()["pois"] if code in (None, p["localCode"])]})


@route("POST", "/v1/thirdParty/getPoiConfig")
def poi_config(req):
    language = lang(body_of(req))
    return result(data={"poiCategories": [dict(c, label=local(c["label"], language)) for c in db()["poiCategories"]]})


@route("POST", "/v1/stations")
def stations(req):
    return result(data={"stations": [{"id": s["id"], "name": s["name"], "lat": s["lat"], "lon": s["lon"], "operatorId": s["operatorId"],
                                      "thirdPartyAdapterId": s["thirdPartyAdapterId"],
                                      "data": {"capacity": s["capacity"], "availableBikes": s["bikes"],
                                               "availableDocks": s["capacity"] - s["bikes"]}} for s in db()["stations"]]})

