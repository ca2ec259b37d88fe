"""Stand-in for the backend's payment and billing services: payment accounts (paymentAccount/v1/),
the payment service providers (PSP/) and the plain card page that stands in for a PSP's hosted
form, the e-purse (balance, operations, their PDF, top-up orders), direct-debit mandates with the
bank's page, billing accounts, invoices and their PDFs, the legal entity, rate plans and
subscriptions, the product catalog, carts and cart orders, and the account-setup steps that the
customer read with ?withAccountCompletion=yes carries. Formats are those of the app's models
(PaymentMethodModel, EPurseOperationModel, OrderConfirmationJson, BillingAccount, InvoiceModel,
RatePlanModel, Cart, ProductOrderCartConfirmation...). Amounts are in cents. Seed data:
data/payment.json (STORE["payment"]).

No card is checked or charged: the card page takes any card number and hands the app the alias
(token) the registration started, as a PSP's form would; a card "pays" whatever it is asked to.

API for the other modules of this server (import payment):
  charge(customer_id, payment_account_id, amount_cents, label, order_id=None)
      Pays amount_cents with the customer's payment account: an e-purse loses that much of its
      balance (an operation of type "parking" is recorded; an active automatic top-up then refills
      it from its card), a card or other account is taken as paid. Returns the operation (a dict)
      or None for a card; raises PaymentError("Payment rejected") when the account is unknown,
      not the customer's, or an e-purse's balance is short.
  accounts_of(customer_id)     the customer's payment accounts (dicts shaped as PaymentMethodModel)
  PaymentError                 its message is the error text the app's ErrorWording reads
"""
import calendar
import datetime
import html
import re
from urllib.parse import parse_qs, quote, urlencode, urlsplit

import auth
from parking import base_url
from server import (LOCK, STORE, empty, find_order, new_id, now, orders, reply_json, reply_text,
                    route, Reply)


class PaymentError(Exception):
    pass


def _db():
    return STORE.setdefault("payment", {})


def _list(name):
    return _db().setdefault(name, [])


def _me(r):
    return auth.customer_for(r)


def _err(text, status=406):
    return reply_json({"error": text}, status)


def _bool(value):
    return value if isinstance(value, bool) else str(value).lower() == "true"


# ---- payment accounts -----------------------------------------------------------------------

def accounts_of(customer_id):
    return [a for a in _list("accounts") if a["customerId"] == customer_id]


def _account(uid):
    return next((a for a in _list("accounts") if a["uid"] == uid), None)


def _set_default(account):
    for other in accounts_of(account["customerId"]):
        other["isDefault"] = other is account


def _add_account(customer, body):
    data = dict(body.get("data") or {})
    account = {"uid": new_id(), "class": body.get("class") or "bankCard", "label": body.get("label"),
               "isDefault": bool(body.get("isDefault")) or not accounts_of(customer["id"]),
               "customerId": customer["id"], "data": data, "created": now(), "updated": now(),
               "isValid": True, "status": "available"}
    if account["class"] == "bankCard":
        data.setdefault("type", "personal")
    if body.get("customerDefault"):
        account["isDefault"] = True
    _list("accounts").append(account)
    if account["isDefault"]:
        _set_default(account)
    return account


def _registered_card(data):
    """The card that the PSP page registered under the token the app sends, or None."""
    return _db().setdefault("aliases", {}).get(data.get("token") or "")


@route("GET", "/tm/{tm}/paymentAccount/v1/")
def list_accounts(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    if auth.find_customer(r.query.get("customerId")) not in (None, me):
        return _err("forbidden", 403)
    classes = [c for c in r.query.get("class", "").split(",") if c]
    found = [a for a in accounts_of(me["id"])
             if (not classes or a["class"] in classes)
             and (not r.query.get("recipient") or a["data"].get("recipient") in (None, r.query["recipient"]))]
    return reply_json(found)


@route("POST", "/tm/{tm}/paymentAccount/v1/")
def create_account(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    body = r.json() or {}
    data = body.get("data") or {}
    with LOCK:
        if body.get("class", "bankCard") == "bankCard":
            card = _registered_card(data)
            if card is None:
                return _err("Unknown alias: the card was not registered", 400)
            data.update({k: data.get(k) or v for k, v in card.items()})
        elif body.get("class") == "wallet" and any(
                a["class"] == "wallet" and a["data"].get("type") == data.get("type") for a in accounts_of(me["id"])):
            return _err("Payment account with same pspId already exists")
        return reply_json(_add_account(me, body), 201)


@route("GET", "/tm/{tm}/paymentAccount/v1/{uid}/")
def get_account(r):
    me = _me(r)
    account = _account(r.params["uid"])
    if me is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != me["id"]:
        return _err("Payment account not found", 404)
    return reply_json(account)


def _patch(target, operations):
    """JSON Patch (replace/add/remove) on a dict; "true"/"false" texts of boolean fields become booleans."""
    for op in operations:
        keys = [k for k in op["path"].split("/") if k]
        node = target
        for key in keys[:-1]:
            node = node.setdefault(key, {})
        if op["op"] == "remove":
            node.pop(keys[-1], None)
            continue
        value = op.get("value")
        if isinstance(node.get(keys[-1]), bool) or keys[-1] in ("isDefault", "isActive", "notUsed", "freeInvoiceMessage"):
            value = _bool(value)
        node[keys[-1]] = value


@route("PATCH", "/tm/{tm}/paymentAccount/v1/{uid}/")
def patch_account(r):
    me = _me(r)
    account = _account(r.params["uid"])
    if me is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != me["id"]:
        return _err("Payment account not found", 404)
    with LOCK:
        _patch(account, r.json() or [])
        recharge = account["data"].get("autoRecharge") or {}
        card = _account(recharge.get("paymentMethod"))
        if recharge.get("isActive") and (card is None or card["customerId"] != me["id"]):
            return _err("Automatic top-up needs a payment method", 400)
        if account["isDefault"]:
            _set_default(account)
        account["updated"] = now()
    return reply_json(account)


def _linked_to_ongoing_order(account):
    return any(o.get("paymentAccount") == account["uid"] and o.get("status") in ("ongoing", "pending")
               and (o.get("end") or "9") > now() for o in orders())


@route("DELETE", "/tm/{tm}/paymentAccount/v1/{uid}/")
def delete_account(r):
    me = _me(r)
    account = _account(r.params["uid"])
    if me is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != me["id"]:
        return _err("Payment account not found", 404)
    if _linked_to_ongoing_order(account):
        return _err("Active transaction is found", 422)
    if account["class"] == "ePurse" and not account["data"].get("isDeletable"):
        return _err("PaymentAccount can't be removed in this park")
    with LOCK:
        _list("accounts").remove(account)
        rest = accounts_of(me["id"])
        if account["isDefault"] and rest:
            _set_default(rest[0])
    return empty(204)


@route("POST", "/payment/", when=lambda r: r.query.get("action") == "updateToken")
def update_token(r):
    """Saves the card a payment was made with (UpdateTokenReqModel): a new account, or the
    label, default flag and type of the account with that uid."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    body = r.json() or {}
    with LOCK:
        account = _account(body.get("uid"))
        if account is None:
            data = {"token": body.get("token"), "maskedPANNumber": body.get("maskedPAN"),
                    "cardType": body.get("cardType"), "expiryDate": body.get("expiryDate"),
                    "pspId": body.get("paymentSystem"), "type": body.get("type")}
            if _registered_card(data) is None:
                return _err("Unknown alias: the card was not registered", 400)
            account = _add_account(me, {"class": "bankCard", "label": body.get("label"),
                                        "isDefault": body.get("default"), "data": data})
        elif account["customerId"] != me["id"]:
            return _err("Payment account not found", 404)
        else:
            account.update(label=body.get("label"), updated=now())
            account["data"]["type"] = body.get("type") or account["data"].get("type")
            if body.get("default"):
                _set_default(account)
    return reply_json({"uid": account["uid"]})


# ---- PSPs and the card page -----------------------------------------------------------------

def _psp_out(psp, r):
    out = {k: v for k, v in psp.items() if k not in ("title", "description")}
    for key in ("tokenCreationFormUrl", "tokenUpdateFormUrl"):
        if out.get(key):
            out[key] = base_url(r) + out[key]
    return out


@route("GET", "/tm/{tm}/PSP/{ref}/")
def get_psp(r):
    psp = _db().get("psps", {}).get(r.params["ref"])
    return reply_json(_psp_out(psp, r)) if psp else _err("Unknown PSP", 404)


@route("GET", "/tm/{tm}/PSP/")
def psp_details(r):
    """The methods the customer may add, one per PSP reference asked for (DefaultPaymentMethod)."""
    found = []
    for ref in [p for p in r.query.get("pspIds", "").split(",") if p]:
        psp = _db().get("psps", {}).get(ref)
        if psp:
            found.append({"psp": psp["psp"], "pspId": ref, "merchantId": psp["merchantId"],
                          "defaultTitle": psp.get("title"), "optionalTitle": None,
                          "description": psp.get("description"), "cardTypeAccepted": psp["cardTypeAccepted"],
                          "deliveryMethods": None, "freeInvoiceMessage": None, "notUsed": None})
    return reply_json(found)


PAGE = """<!DOCTYPE html><html><head><title>%(title)s</title></head><body><h1>%(title)s</h1>
<p>%(message)s</p><form method="post" action="">%(hidden)s
<label>Card number <input name="Card.CardNumber" inputmode="numeric"></label>
<label>Expiry (MMYY) <input name="Card.ExpiryDate" value="1230"></label>
<button type="submit">Register</button></form></body></html>"""


@route("GET", "/psp/{ref}/card/")
def card_page(r):
    """The PSP's card form: the parameters the app sent (alias, brand, return addresses) ride along
    as hidden fields."""
    psp = _db().get("psps", {}).get(r.params["ref"])
    if psp is None:
        return _err("Unknown PSP", 404)
    hidden = "".join('<input type="hidden" name="%s" value="%s">' % (html.escape(k), html.escape(v))
                     for k, v in r.query.items())
    return reply_text(PAGE % {"title": html.escape(psp.get("title") or psp["psp"]), "message": "", "hidden": hidden},
                      content_type="text/html; charset=utf-8")


@route("POST", "/psp/{ref}/card/")
def card_post(r):
    """Posting the form registers the card under the app's alias and leads the browser back to
    the app's accept address with the alias, masked number, brand and expiry (to the exception
    address when the number is not one)."""
    if _db().get("psps", {}).get(r.params["ref"]) is None:
        return _err("Unknown PSP", 404)
    form = r.form()
    number = re.sub(r"\s", "", form.get("Card.CardNumber", ""))
    accept, error = form.get("Parameters.AcceptUrl"), form.get("Parameters.ExceptionUrl")
    if not accept:
        return _err("Parameters.AcceptUrl missing", 400)
    if not number.isdigit() or not 12 <= len(number) <= 19:
        return Reply(302, b"", "text/plain", {"Location": (error or accept) + "?" + urlencode({"status": "2"})})
    alias = form.get("Alias.AliasId") or new_id()
    brand = form.get("Card.Brand") or "VISA"
    card = {"token": alias, "maskedPANNumber": "X" * (len(number) - 4) + number[-4:],
            "cardType": brand.lower().replace(" ", ""), "expiryDate": form.get("Card.ExpiryDate"),
            "psp": _db()["psps"][r.params["ref"]]["psp"], "pspId": r.params["ref"]}
    with LOCK:
        _db().setdefault("aliases", {})[alias] = card
    query = urlencode({"Alias.AliasId": alias, "Card.CardNumber": card["maskedPANNumber"], "Card.Brand": brand,
                       "Card.ExpiryDate": card["expiryDate"] or ""})
    return Reply(302, b"", "text/plain", {"Location": accept + ("&" if "?" in accept else "?") + query})


# ---- e-purse: balance, operations, top-up orders --------------------------------------------

def _operation(account, kind, amount, data):
    op = {"id": new_id(), "paymentAccountUid": account["uid"], "type": kind, "amount": str(amount),
          "paymentType": data.pop("paymentType", None), "dateAdded": now(),
          "currency": account["data"].get("currency"), "timezone": "Europe/Paris",
          "data": dict(data, transactionId=new_id())}
    _list("operations").insert(0, op)
    return op


def _credit(epurse, amount, card, order_id):
    epurse["data"]["balance"] = (epurse["data"].get("balance") or 0) + amount
    epurse["updated"] = now()
    return _operation(epurse, "topUp", amount, {
        "bankCardUid": card.get("uid"), "maskedPANNumber": card.get("data", {}).get("maskedPANNumber"),
        "paymentMethod": card.get("data", {}).get("cardType"), "paymentType": "bankCard",
        "order": {"id": order_id, "uri": "/tm/%s/order/v1/%s/" % ("whooshstore.com", order_id)} if order_id else None})


def charge(customer_id, payment_account_id, amount_cents, label, order_id=None):
    with LOCK:
        account = _account(payment_account_id)
        if account is None or account["customerId"] != customer_id:
            raise PaymentError("Payment rejected")
        if account["class"] != "ePurse":
            return None
        data = account["data"]
        if (data.get("balance") or 0) < amount_cents:
            raise PaymentError("Payment rejected")
        data["balance"] = data["balance"] - amount_cents
        op = _operation(account, "parking", -amount_cents, {"paymentType": "ePurse", "label": label,
                        "order": {"id": order_id, "uri": "/tm/whooshstore.com/order/v1/%s/" % order_id} if order_id else None})
        recharge = data.get("autoRecharge") or {}
        card = _account(recharge.get("paymentMethod"))
        if recharge.get("isActive") and card and data["balance"] < (data.get("minThreshold") or 0):
            _credit(account, int(recharge.get("amount") or 0), card, None)
        return op


@route("GET", "/tm/{tm}/paymentAccount/v1/{uid}/operation/")
def operation_list(r):
    me = _me(r)
    account = _account(r.params["uid"])
    if me is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != me["id"]:
        return _err("Payment account not found", 404)
    ops = [o for o in _list("operations") if o["paymentAccountUid"] == account["uid"]
           and (not r.query.get("type") or o["type"] == r.query["type"])]
    page, count = int(r.query.get("page") or 1), int(r.query.get("per-page") or len(ops) or 1)
    return reply_json(ops[(page - 1) * count:page * count], headers={"X-Pagination-Total-Count": str(len(ops))})


def _steps():
    return {str(float(k)): {"topUpFee": str(v), "topUpFeeTaxAmount": "0"} for k, v in _db()["topUpSteps"].items()}


def _topup_json(order):
    epurse = _account(order["epurse"])
    methods = [{"psp": a["data"].get("psp") or a["class"], "name": a["data"].get("pspId"), "uid": a["uid"],
                "status": "available", "type": a["class"], "label": a.get("label"),
                "maskedPANNumber": a["data"].get("maskedPANNumber"), "cardType": a["data"].get("cardType"),
                "expiryDate": a["data"].get("expiryDate"), "default": "yes" if a["isDefault"] else "no"}
               for a in accounts_of(order["customer"]) if a["class"] == "bankCard"]
    psp = _db()["psps"][_db()["topUpPsp"]]
    methods.append({"psp": psp["psp"], "name": _db()["topUpPsp"], "status": "missing_token", "type": "bankCard",
                    "cardTypeAccepted": psp["cardTypeAccepted"]})
    response = {"class": "topUp", "uid": epurse["uid"], "currency": order["currency"], "timezone": "Europe/Paris",
                "timestamp": order["start"], "topUpCustomAmountAllowed": True, "topUpSteps": _steps(),
                "parkFacility": epurse["data"].get("recipient"), "paymentMethods": methods, "transactions": [],
                "topUpAmount": order.get("topUpAmount"), "topUpFee": order.get("topUpFee"),
                "totalAmount": (order["amount"] / 1.0) if order.get("amount") is not None else None}
    return {"id": "/tm/whooshstore.com/order/v1/%s/" % order["id"], "shortId": order["id"],
            "customer": order["customer"], "platform": "europe",
            "orders": [{"channel": "android", "status": order["status"], "id": "1",
                        "TopUpOrder": {"class": "topUp", "pos": order["pos"]}, "TopUpOrderResponse": response}]}


def _is_topup_create(r):
    try:
        body = r.json() if "json" in r.headers.get("Content-Type", "") else None
    except ValueError:
        return False
    return isinstance(body, dict) and "pos" in body and body.get("class", "topUp") == "topUp"


@route("POST", "/tm/{tm}/order/v1/", when=_is_topup_create)
def topup_create(r):
    """A top-up order for the customer's e-purse of the recipient (pos) the app names."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    pos = r.json()["pos"]
    epurse = next((a for a in accounts_of(me["id"]) if a["class"] == "ePurse" and a["data"].get("recipient")
                   and urlsplit(pos).path.startswith(urlsplit(a["data"]["recipient"]).path)), None)
    if epurse is None:
        return _err("No e-purse for this recipient", 404)
    order = {"id": str(100000 + len(orders())), "customer": me["id"], "kind": "topUp", "status": "created",
             "pos": pos, "epurse": epurse["uid"], "currency": epurse["data"].get("currency"), "start": now(),
             "end": now(), "amount": None}
    with LOCK:
        orders().append(order)
    return reply_json(_topup_json(order), 201)


def _order_of_kind(kind):
    return lambda r: (find_order(r.params["id"]) or {}).get("kind") == kind


@route("POST", "/tm/{tm}/order/v1/{id}/", when=_order_of_kind("topUp"))
def topup_confirm(r):
    """Confirms a top-up: the card (a saved account, or the card just registered) pays the amount
    and its fee, and the e-purse balance grows by the amount."""
    me = _me(r)
    order = find_order(r.params["id"])
    if me is None:
        return auth.unauthorized()
    if order["customer"] != me["id"]:
        return _err("Order not found", 404)
    if r.query.get("action") != "confirm" or order["status"] != "created":
        return _err("Order already confirmed", 409)
    form = r.form()
    try:
        amount = int(round(float(r.query.get("topUpAmount") or "")))
    except ValueError:
        return _err("Invalid top-up amount", 400)
    steps = sorted(float(k) for k in _db()["topUpSteps"])
    if not steps[0] <= amount <= steps[-1]:
        return _err("Invalid top-up amount", 400)
    with LOCK:
        card = _account(r.query.get("paymentAccountUid"))
        if card is None:
            registered = _registered_card({"token": form.get("paymentToken")})
            if registered is None:
                return _err("Payment rejected")
            card = {"uid": None, "data": registered}
        elif card["customerId"] != me["id"]:
            return _err("Payment rejected")
        fee = next(int(v) for k, v in sorted(_db()["topUpSteps"].items(), key=lambda kv: float(kv[0]))
                   if float(k) >= amount)
        _credit(_account(order["epurse"]), amount, card, order["id"])
        order.update(status="confirmed", amount=amount + fee, topUpAmount=amount / 1.0, topUpFee=fee / 1.0,
                     paymentAccount=card["uid"], end=now())
    return reply_json(_topup_json(order))


# ---- PDFs -----------------------------------------------------------------------------------

def pdf(title, lines):
    """A small valid PDF: one page, the title and the lines in Helvetica."""
    def esc(text):
        return str(text).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    text = "BT /F1 16 Tf 50 790 Td (%s) Tj /F1 10 Tf" % esc(title)
    text += "".join(" 0 -16 Td (%s) Tj" % esc(line) for line in lines) + " ET"
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
               "/Resources << /Font << /F1 5 0 R >> >> >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(text.encode("latin-1", "replace")), text),
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, obj in enumerate(objects, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, obj)).encode("latin-1", "replace")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)).encode()
    out += "".join("%010d 00000 n \n" % o for o in offsets).encode()
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)).encode()
    return out


def _money(cents, currency):
    return "%.2f %s" % (int(float(cents)) / 100.0, currency or "")


@route("POST", "/customer/login/")
def web_authorization(r):
    """Swaps the app's access token (X-MPP-Public-AccessToken) for a web token that the web
    site's downloads (PDFs) take in their x-authorization-token header."""
    token = r.headers.get("X-MPP-Public-AccessToken", "")
    info = STORE.get("tokens", {}).get(token)
    if not info or not info.get("customer"):
        return auth.unauthorized()
    web = new_id() + new_id()
    with LOCK:
        STORE.setdefault("webTokens", {})[web] = info["customer"]
    return reply_json({"token": web})


@route("GET", "/order/pdf", when=lambda r: "uid" in r.query)
def epurse_pdf(r):
    """The e-purse operations as a PDF, for the web token's customer."""
    customer = STORE.get("webTokens", {}).get(r.headers.get("x-authorization-token", ""))
    account = _account(r.query["uid"])
    if customer is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != customer:
        return _err("Payment account not found", 404)
    ops = [o for o in _list("operations") if o["paymentAccountUid"] == account["uid"]
           and (not r.query.get("type") or o["type"] == r.query["type"])]
    lines = ["Balance: " + _money(account["data"].get("balance") or 0, account["data"].get("currency"))]
    lines += ["%s  %-8s %s" % (o["dateAdded"], o["type"], _money(o["amount"], o["currency"])) for o in ops]
    return Reply(200, pdf("E-purse " + (account["data"].get("recipientName") or ""), lines), "application/pdf")


# ---- direct debit ---------------------------------------------------------------------------

@route("POST", "/tm/{tm}/paymentAccount/v1/createWithValidation/")
def create_with_validation(r):
    """A direct-debit account waiting for its mandate; the answer names the bank's page, where
    the customer gives the IBAN and signs."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    body = r.json() or {}
    if _db()["psps"].get((body.get("data") or {}).get("PSPReference") or "") is None:
        return _err("Unknown PSP", 400)
    with LOCK:
        account = _add_account(me, dict(body, **{"class": "directDebit", "isDefault": False}))
        account.update(isValid=False, validationStatus="PENDING", status="pending")
        account["data"]["bankName"] = _db()["bankName"]
    url = "%sbank/mandate/%s/?%s" % (base_url(r), account["uid"], urlencode({"returnUrl": body.get("returnUrl") or ""}))
    return reply_json({"redirectUrl": url, "paymentAccountUid": account["uid"], "bankName": _db()["bankName"]}, 201)


MANDATE = """<!DOCTYPE html><html><body><h1>%s</h1><p>%s</p><form method="post">
<label>IBAN <input name="iban"></label><label>Account holder <input name="holder"></label>
<button type="submit">Sign the mandate</button></form></body></html>"""


def _iban_ok(iban):
    return re.fullmatch(r"[A-Z]{2}\d{2}[A-Z0-9]{10,30}", iban) is not None and \
        int("".join(str(int(c, 36)) for c in iban[4:] + iban[:4])) % 97 == 1


@route("GET", "/bank/mandate/{uid}/")
def bank_page(r):
    account = _account(r.params["uid"])
    if account is None:
        return _err("Unknown mandate", 404)
    return reply_text(MANDATE % (html.escape(_db()["bankName"]), "Direct-debit mandate"),
                      content_type="text/html; charset=utf-8")


@route("POST", "/bank/mandate/{uid}/")
def bank_sign(r):
    """A valid IBAN signs the mandate and validates the account; the browser goes back to the
    app's return address. An invalid one shows the page again."""
    account = _account(r.params["uid"])
    if account is None or account["validationStatus"] != "PENDING":
        return _err("Unknown mandate", 404)
    form = r.form()
    iban = re.sub(r"\s", "", form.get("iban", "")).upper()
    if not _iban_ok(iban) or not form.get("holder"):
        return reply_text(MANDATE % (html.escape(_db()["bankName"]), "Invalid IBAN or account holder"), 400,
                          content_type="text/html; charset=utf-8")
    with LOCK:
        account["data"].update(maskedIBANNumber=iban[:4] + "X" * (len(iban) - 8) + iban[-4:], holder=form["holder"])
        account.update(isValid=True, validationStatus="VALIDATED", status="available", updated=now())
        if not any(a["isDefault"] for a in accounts_of(account["customerId"])):
            _set_default(account)
    back = r.query.get("returnUrl") or base_url(r)
    return Reply(302, b"", "text/plain", {"Location": back + ("&" if "?" in back else "?") +
                                           urlencode({"paymentAccountUid": account["uid"]})})


@route("GET", "/tm/{tm}/legalEntity/v1/{id}/")
def legal_entity(r):
    entity = next((e for e in _list("legalEntities") if e["id"] == r.params["id"]), None)
    return reply_json(entity) if entity else _err("Legal entity not found", 404)


# ---- billing accounts and invoices ----------------------------------------------------------

def _billing_account(customer_id):
    return next((b for b in _list("billingAccounts") if b["customerId"] == customer_id), None)


@route("GET", "/tm/{tm}/search/billing/account/")
def search_billing_account(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    return reply_json([b for b in _list("billingAccounts") if b["customerId"] == me["id"]])


@route("PATCH", "/tm/{tm}/billing/account/v1/{id}/")
def patch_billing_account(r):
    me = _me(r)
    account = next((b for b in _list("billingAccounts") if str(b["id"]) == r.params["id"]), None)
    if me is None:
        return auth.unauthorized()
    if account is None or account["customerId"] != me["id"]:
        return _err("Billing account not found", 404)
    operations = r.json() or []
    email = next((op.get("value") for op in operations if op["path"] == "/data/email"), None)
    if email is not None and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", str(email)):
        return _err("Invalid email", 400)
    with LOCK:
        _patch(account, operations)
    return reply_json(account)


def _invoices(customer_id):
    account = _billing_account(customer_id)
    return [i for i in _list("invoices") if account and i["billingAccountId"] == account["id"]]


def add_invoice(customer_id, amount_cents, lines, category="invoice"):
    """An invoice of the customer's billing account, issued now and due in a month."""
    account = _billing_account(customer_id)
    if account is None:
        return None
    number = "INV-%05d" % (len(_list("invoices")) + 1)
    today = datetime.date.today()
    invoice = {"id": len(_list("invoices")) + 1, "amount": str(amount_cents), "currency": account["data"]["currency"],
               "externalId": new_id(), "externalNumber": number, "status": "issued", "paymentStatus": "invoiced",
               "issueDate": now(), "dueDate": (today + datetime.timedelta(days=30)).isoformat() + "T00:00:00Z",
               "created": now(), "reminderStatus": None, "category": category,
               "billingAccountId": account["id"], "lines": lines}
    _list("invoices").insert(0, invoice)
    return invoice


@route("GET", "/tm/{tm}/billing/invoice/v1/")
def invoice_list(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    q = r.query
    found = [i for i in _invoices(me["id"])
             if (not q.get("category") or i["category"] == q["category"])
             and (not q.get("paymentStatus") or i["paymentStatus"] == q["paymentStatus"])
             and (not q.get("externalNumber") or q["externalNumber"] in i["externalNumber"].upper())
             and (not q.get("issueDateFrom") or i["issueDate"] >= q["issueDateFrom"])
             and (not q.get("issueDateTo") or i["issueDate"] <= q["issueDateTo"])
             and (not q.get("amountFrom") or int(i["amount"]) >= int(q["amountFrom"]))
             and (not q.get("amountTo") or int(i["amount"]) <= int(q["amountTo"]))]
    headers = {"X-Pagination-Total-Count": str(len(found))}
    if "page" in q:
        page, count = int(q["page"]), int(q.get("per-page") or 20)
        found = found[(page - 1) * count:page * count]
    return reply_json([{k: v for k, v in i.items() if k not in ("lines", "billingAccountId", "category")}
                       for i in found], headers=headers)


@route("GET", "/tm/{tm}/billing/invoice/v1/{id}/pdf/")
def invoice_pdf(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    invoice = next((i for i in _invoices(me["id"]) if str(i["id"]) == r.params["id"]), None)
    if invoice is None:
        return _err("Invoice not found", 404)
    lines = ["Issued " + invoice["issueDate"][:10] + ", due " + invoice["dueDate"][:10]] + invoice["lines"]
    lines.append("Total: " + _money(invoice["amount"], invoice["currency"]))
    return Reply(200, pdf("Invoice " + invoice["externalNumber"], lines), "application/pdf")


# ---- rate plans and subscriptions -----------------------------------------------------------

def _subscription(customer_id):
    return next((s for s in _list("subscriptions") if s["customerId"] == customer_id), None)


def _discounted(fee, code):
    percent = _db()["discountCodes"].get((code or "").upper())
    return str(fee * (100 - percent) // 100) if percent is not None else None


@route("GET", "/tm/{tm}/billing/rateplan/v1/")
def rate_plans(r):
    me = _me(r)
    sub = _subscription(me["id"]) if me else None
    if sub and sub.get("futureEffectiveDate") and sub["futureEffectiveDate"] <= now():
        sub.update(ratePlanId=sub.pop("futureRatePlanId"), futureEffectiveDate=None)
    fee = _db()["registrationFee"]
    language = r.query.get("language") or "en"
    plans = [dict({k: v for k, v in p.items() if k != "descriptions"}, currency=_db()["currency"],
                  description=p["descriptions"].get(language, p["descriptions"]["en"]))
             for p in _list("ratePlans")]
    return reply_json({"displayRegistrationFee": sub is None, "displayPromoCode": sub is None,
                       "isSubscriptionEditable": True, "subscriptionId": sub and sub["id"],
                       "subscriptionRatePlanId": sub and sub["ratePlanId"],
                       "futureSubscriptionRatePlanId": sub and sub.get("futureRatePlanId"),
                       "futureSubscriptionEffectiveDate": sub and sub.get("futureEffectiveDate"),
                       "registrationFeeAmount": str(fee),
                       "registrationFeeDiscountedAmount": _discounted(fee, r.query.get("discountCode")),
                       "ratePlans": plans})


def _plan(plan_id):
    return next((p for p in _list("ratePlans") if p["id"] == plan_id), None)


@route("POST", "/tm/{tm}/billing/subscription/v1/")
def subscribe(r):
    """The first subscription: the plan starts now and the registration fee (less a known
    discount code) is invoiced."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    body = r.json() or {}
    plan = _plan(body.get("ratePlanId"))
    if plan is None:
        return _err("Unknown rate plan", 400)
    if _subscription(me["id"]):
        return _err("Subscription already exists", 409)
    if body.get("discountCode") and _discounted(0, body["discountCode"]) is None:
        return _err("Invalid discount code", 400)
    fee = int(_discounted(_db()["registrationFee"], body.get("discountCode")) or _db()["registrationFee"])
    with LOCK:
        sub = {"id": new_id(), "customerId": me["id"], "ratePlanId": plan["id"], "start": now()}
        _list("subscriptions").append(sub)
        add_invoice(me["id"], fee, ["Registration fee, rate plan " + plan["name"]])
    return reply_json({"id": sub["id"], "productRatePlanId": plan["id"], "previousRatePlanId": None,
                       "effectiveDate": sub["start"]}, 201)


@route("PATCH", "/tm/{tm}/billing/subscription/v1/{id}/")
def change_plan(r):
    """A change of plan takes effect on the first day of the next month."""
    me = _me(r)
    sub = next((s for s in _list("subscriptions") if s["id"] == r.params["id"]), None)
    if me is None:
        return auth.unauthorized()
    if sub is None or sub["customerId"] != me["id"]:
        return _err("Subscription not found", 404)
    new = next((op.get("value") for op in r.json() or [] if op["path"] == "/ratePlanId"), None)
    if _plan(new) is None:
        return _err("Unknown rate plan", 400)
    today = datetime.date.today()
    first = today.replace(day=1) + datetime.timedelta(days=calendar.monthrange(today.year, today.month)[1])
    with LOCK:
        if new == sub["ratePlanId"]:
            sub.update(futureRatePlanId=None, futureEffectiveDate=None)
        else:
            sub.update(futureRatePlanId=new, futureEffectiveDate=first.isoformat() + "T00:00:00Z")
    return reply_json({"id": sub["id"], "productRatePlanId": new, "previousRatePlanId": sub["ratePlanId"],
                       "effectiveDate": sub.get("futureEffectiveDate") or now()})


# ---- catalog, carts and cart orders ---------------------------------------------------------

def _article(reference):
    return next((a for a in _list("catalog") if a["reference"] == reference), None)


@route("GET", "/tm/{tm}/billing/catalog/v1/")
def catalog(r):
    return reply_json({"codesServiceActive": True, "articles": [dict(a, currency=_db()["currency"]) for a in _list("catalog")]})


def _cart_json(cart):
    articles = []
    for line in cart["articles"]:
        article = _article(line["reference"])
        articles.append(dict(article, currency=_db()["currency"], quantity=str(line["quantity"]),
                             totalAmount=str(int(article["unitAmount"]) * line["quantity"])))
    total = sum(int(a["totalAmount"]) for a in articles)
    tax = total - total * 100 // 121
    return {"id": cart["id"], "currency": _db()["currency"], "totalAmount": str(total), "taxAmount": str(tax),
            "taxFreeAmount": str(total - tax), "articles": articles}


def _my_cart(r, me):
    cart = next((c for c in _list("carts") if c["id"] == r.params.get("cartId")), None)
    return cart if cart and cart["customerId"] == me["id"] and cart["status"] == "open" else None


@route("GET", "/tm/{tm}/customer/v2/{customer}/cart/v1/")
def cart_list(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    return reply_json([_cart_json(c) for c in _list("carts") if c["customerId"] == me["id"] and c["status"] == "open"])


@route("POST", "/tm/{tm}/customer/v2/{customer}/cart/v1/")
def cart_create(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    cart = {"id": new_id(), "customerId": me["id"], "status": "open", "articles": []}
    with LOCK:
        _list("carts").append(cart)
    return reply_json(_cart_json(cart), 201)


@route("POST", "/tm/{tm}/customer/v2/{customer}/cart/v1/{cartId}/")
def cart_update(r):
    """?action=add|update|delete with a ProductOrderModel (reference, quantity)."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    cart = _my_cart(r, me)
    if cart is None:
        return _err("Cart not found", 404)
    body, action = r.json() or {}, r.query.get("action")
    article = _article(body.get("reference"))
    if article is None:
        return _err("Unknown article", 400)
    line = next((l for l in cart["articles"] if l["reference"] == article["reference"]), None)
    with LOCK:
        if action == "delete":
            if line:
                cart["articles"].remove(line)
        else:
            try:
                quantity = int(body.get("quantity") or 0)
            except ValueError:
                quantity = 0
            if quantity < 1 or quantity > int(article.get("maxQuantity", 99)):
                return _err("Invalid quantity", 400)
            if line:
                line["quantity"] = quantity
            else:
                cart["articles"].append({"reference": article["reference"], "quantity": quantity})
    return reply_json(_cart_json(cart))


def _cart_order_json(order):
    cart = _cart_json(order["cart"])
    shopping = dict(cart, **{"class": "billingCatalog", "timestamp": order["start"], "timezone": "Europe/Paris",
                             "platform": "europe", "deliveryAddress": order.get("deliveryAddress"), "brand": None})
    shopping.pop("id")
    response = dict(shopping, uid=order["id"], paymentMethods=[
        {"type": "billingAccount", "id": str(order["billingAccount"]), "status": "available"}])
    return {"id": "/tm/whooshstore.com/order/v1/%s/" % order["id"], "shortId": order["id"],
            "customer": order["customer"], "platform": "europe", "shopping": shopping,
            "orders": [{"channel": "android", "status": order["status"], "id": "1", "uid": order["id"],
                        "shoppingOrder": {"class": "billingCatalog", "cart": order["cartUri"]},
                        "shoppingResponse": response, "billing": str(order["billingAccount"]),
                        "timestamp": order["start"], "amount": cart["totalAmount"]}]}


def _is_cart_create(r):
    try:
        body = r.json() if "json" in r.headers.get("Content-Type", "") else None
    except ValueError:
        return False
    return isinstance(body, dict) and body.get("class") == "billingCatalog"


@route("POST", "/tm/{tm}/order/v1/", when=_is_cart_create)
def cart_order_create(r):
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    body = r.json()
    cart_id = urlsplit(body.get("cart") or "").path.rstrip("/").rsplit("/", 1)[-1]
    cart = next((c for c in _list("carts") if c["id"] == cart_id and c["customerId"] == me["id"]
                 and c["status"] == "open"), None)
    if cart is None:
        return _err("Cart not found", 404)
    if not cart["articles"]:
        return _err("Cart is empty", 400)
    physical = any(_article(l["reference"])["category"] == "physical" for l in cart["articles"])
    if physical and not body.get("deliveryAddress"):
        return _err("Delivery address missing", 400)
    account = _billing_account(me["id"])
    if account is None:
        return _err("Payment account missing, please contact your administrator")
    order = {"id": str(200000 + len(orders())), "customer": me["id"], "kind": "cart", "status": "created",
             "cart": cart, "cartUri": body["cart"], "deliveryAddress": body.get("deliveryAddress"),
             "billingAccount": account["id"], "start": now(), "end": now(), "currency": _db()["currency"],
             "amount": int(_cart_json(cart)["totalAmount"])}
    with LOCK:
        orders().append(order)
        if body.get("storeDeliveryAddress") and body.get("deliveryAddress"):
            me.setdefault("person", {})["deliveryAddress"] = {
                k: str(v) for k, v in body["deliveryAddress"].items() if v is not None and not isinstance(v, (dict, list, bool))}
    return reply_json(_cart_order_json(order), 201)


@route("POST", "/tm/{tm}/order/v1/{id}/", when=_order_of_kind("cart"))
def cart_order_confirm(r):
    """Confirming bills the cart to the billing account (an invoice) and closes the cart."""
    me = _me(r)
    order = find_order(r.params["id"])
    if me is None:
        return auth.unauthorized()
    if order["customer"] != me["id"]:
        return _err("Order not found", 404)
    if order["status"] != "created":
        return _err("Order already confirmed", 409)
    if r.form().get("billingAccountId") != str(order["billingAccount"]):
        return _err("Payment account missing, please contact your administrator")
    with LOCK:
        cart = _cart_json(order["cart"])
        add_invoice(me["id"], int(cart["totalAmount"]),
                    ["%s x %s  %s" % (a["quantity"], a["name"], _money(a["totalAmount"], a["currency"])) for a in cart["articles"]])
        order["cart"]["status"] = "ordered"
        order.update(status="confirmed", end=now())
    return reply_json(_cart_order_json(order))


# ---- account setup ---------------------------------------------------------------------------

@route("GET", "/tm/{tm}/customer/v2/{id}/", when=lambda r: r.query.get("withAccountCompletion") == "yes")
def account_completion(r):
    """The customer with the account-setup steps computed from the store: a vehicle, a rate plan,
    a billing address, a valid payment method; the setup is complete with all four."""
    me = _me(r)
    if me is None:
        return auth.unauthorized()
    if auth.find_customer(r.params["id"]) is not me:
        return _err("forbidden", 403)
    person = me.get("person", {})
    steps = {"vehicle": any(v.get("customer") == me["id"] for v in STORE.get("vehicles", [])),
             "ratePlan": _subscription(me["id"]) is not None,
             "billingAddress": bool(person.get("address")),
             "paymentMethod": any(a.get("isValid") for a in accounts_of(me["id"]))}
    steps["gasCompleted"] = all(steps.values())
    return reply_json({"id": me["id"], "title": me["login"], "person": {
        "emailStatus": person.get("emailStatus"), "accountCompletion": steps,
        "telephoneStatusList": [{"value": person.get("telephoneStatus"), "class": "mobile"}]}})


# The post-payment (billing) accounts of the seed data join the customer store, with their vehicles.
for _customer in _db().get("customers", []):
    if auth.find_customer(_customer["id"]) is None:
        auth.add_customer(_customer)
STORE.setdefault("vehicles", []).extend(_db().get("vehicles", []))
