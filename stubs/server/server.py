#!/usr/bin/env python3
"""Stand-in for the app's backend, which no machine here can reach: the REST API of
mpp/rest/RestApi.kt (data-center, web-site and localized base URLs), the translation service,
the ticketing rules-engine API, the journey API and the issue tracker of the feedback SDK.

This file is the core: the route table, request bodies (JSON, form, XML), replies and the store.
Each other module in this folder registers the routes of one area with @route. The store starts
from data/*.json on every start (STORE["customers"] from data/customers.json, and so on).

    python3 stubs/server/server.py [--port 8080]     (--port 0 takes a free port)

Once it listens it prints one line, "stand-in server listening on port N". Messages that the real
backend would send by SMS or e-mail (codes, links) are printed on standard output as "MESSAGE to ...".
"""
import argparse
import datetime
import importlib
import json
import os
import re
import sys
import threading
import uuid
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
TRADEMARK = "whooshstore.com"  # RestApi.trademark: endpoint paths are relative to tm/$trademark/
ROUTES = []
STORE = {}
LOCK = threading.RLock()  # handlers that change the store hold it


class Request:
    def __init__(self, method, path, query, headers, body, params):
        self.method, self.path, self.headers, self.body, self.params = method, path, headers, body, params
        self.args = parse_qs(query, keep_blank_values=True)
        self.query = {k: v[0] for k, v in self.args.items()}

    def text(self):
        return self.body.decode("utf-8") if self.body else ""

    def json(self):
        return json.loads(self.text()) if self.body else None

    def form(self):
        return {k: v[0] for k, v in parse_qs(self.text(), keep_blank_values=True).items()}

    def xml(self):
        return ET.fromstring(self.body)

    def bearer(self):
        """The token of an 'Authorization: Bearer ...' header, or None."""
        value = self.headers.get("Authorization", "")
        return value[7:].strip() if value.lower().startswith("bearer ") else None


class Reply:
    def __init__(self, status=200, body=b"", content_type="application/json", headers=None):
        self.status, self.content_type, self.headers = status, content_type, headers or {}
        self.body = body.encode("utf-8") if isinstance(body, str) else body


def reply_json(obj, status=200, headers=None):
    return Reply(status, json.dumps(obj), "application/json", headers)


def reply_xml(doc, status=200, headers=None):
    text = ET.tostring(doc, encoding="unicode") if isinstance(doc, ET.Element) else doc
    return Reply(status, text, "application/xml", headers)


def reply_text(text, status=200, content_type="text/plain; charset=utf-8", headers=None):
    return Reply(status, text, content_type, headers)


def empty(status=204, headers=None):
    return Reply(status, b"", "text/plain", headers)


def route(method, pattern, when=None):
    """Registers a handler(request) for METHOD and a path pattern such as
    "/tm/{tm}/order/v1/{id}/": {name} matches one segment, {name*} the rest; a trailing slash is
    optional. The handler gets a Request (path segments in request.params) and returns a Reply.
    Several modules may share one path (order/v1/ serves every kind of order): each gives
    when(request) -> bool, and the first route whose test holds answers; a route without one last."""
    def parts(segment):
        if segment.startswith("{") and segment.endswith("*}"):
            return "(?P<%s>.*)" % segment[1:-2]
        if segment.startswith("{") and segment.endswith("}"):
            return "(?P<%s>[^/]+)" % segment[1:-1]
        return re.escape(segment)
    regex = re.compile("^" + "/".join(parts(s) for s in pattern.rstrip("/").split("/")) + "/?$")

    def register(handler):
        ROUTES.insert(len(ROUTES) if when is None else 0, (method.upper(), regex, when, handler))
        return handler
    return register


def new_id():
    return uuid.uuid4().hex[:12]


def orders():
    """The order store, shared by every kind of order (parking, reservation, fine, top-up, cart...):
    a list of dicts, each with at least "id", "customer" (the customer's id) and "kind"."""
    return STORE.setdefault("orders", [])


def find_order(order_id):
    return next((o for o in orders() if str(o["id"]) == str(order_id)), None)


def now():
    """The current time, UTC, as ISO 8601 with seconds and 'Z'."""
    return datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0).strftime("%Y-%m-%dT%H:%M:%SZ")


def message(to, text):
    """The stand-in for the SMS and e-mail gateway: prints the message on standard output."""
    print("MESSAGE to %s: %s" % (to, text), flush=True)


def load_store():
    STORE.clear()
    data = os.path.join(HERE, "data")
    for name in sorted(os.listdir(data)) if os.path.isdir(data) else []:
        if name.endswith(".json"):
            with open(os.path.join(data, name), encoding="utf-8") as f:
                STORE[name[:-5]] = json.load(f)


def data_file(name):
    return os.path.join(HERE, "data", name)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s\n" % (fmt % args))

    def handle_any(self):
        url = urlsplit(self.path)
        path = unquote(url.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        found_path = False
        for method, regex, when, handler in ROUTES:
            match = regex.match(path)
            if not match:
                continue
            found_path = True
            if method != self.command and not (method == "GET" and self.command == "HEAD"):
                continue
            request = Request(self.command, path, url.query, self.headers, body, match.groupdict())
            if when is not None and not when(request):
                continue
            try:
                reply = handler(request)
            except Exception as e:  # a handler's fault answers 500, as a server would
                import traceback
                traceback.print_exc()
                reply = reply_json({"error": "server_error", "error_description": str(e)}, 500)
            return self.send(reply)
        sys.stderr.write("no route: %s %s\n" % (self.command, path))
        self.send(reply_json({"error": "not_found"}, 405 if found_path else 404))

    def send(self, reply):
        self.send_response(reply.status)
        self.send_header("Content-Type", reply.content_type)
        for name, value in reply.headers.items():
            self.send_header(name, value)
        self.send_header("Content-Length", str(len(reply.body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(reply.body)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = handle_any


def load_modules():
    sys.modules.setdefault("server", sys.modules[__name__])
    sys.path.insert(0, HERE)
    for name in sorted(os.listdir(HERE)):
        if name.endswith(".py") and name != "server.py":
            importlib.import_module(name[:-3])


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    args = parser.parse_args()
    load_store()
    load_modules()
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    httpd.daemon_threads = True
    print("stand-in server listening on port %d" % httpd.server_address[1], flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
