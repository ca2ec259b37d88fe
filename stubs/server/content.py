"""Stand-in for the web pages the app opens in its own WebView (SimpleWebViewActivity) or the
browser, at the URLs its settings name: FAQ pages (faq_*_url, general_optional_faq_url), legal
notices, data privacy and imprint (help_*_url, general_optional_*_url, the country documents
legal/<cc>/<doc>/ and help/<cc>/<doc>/ that translate/countries answers), the pay-a-ticket-online
page, and the news feed (news_feed_url).

Seed data: data/content.json ("pages": path -> title and body; "news": dated items per language).
The news feed lists the items published by today in the reader's language (?lang= or the
Accept-Language header; English otherwise), newest first.
"""
import datetime
from xml.sax.saxutils import escape

from server import STORE, reply_text, route

PAGE = ('<!DOCTYPE html><html lang="%s"><head><meta charset="utf-8"><title>%s</title>'
        '<meta name="viewport" content="width=device-width"></head><body><h1>%s</h1>%s</body></html>')


def _pages():
    return STORE.get("content", {}).get("pages", {})


def _key(request):
    return request.path.strip("/")


@route("GET", "/{page}", when=lambda r: _key(r) in _pages())
@route("GET", "/legal/{country}/{page}/", when=lambda r: _key(r) in _pages())
@route("GET", "/help/{country}/{page}/", when=lambda r: _key(r) in _pages())
def page(request):
    found = _pages()[_key(request)]
    return reply_text(PAGE % ("en", escape(found["title"]), escape(found["title"]), "<p>%s</p>" % escape(found["body"])),
                      content_type="text/html; charset=utf-8")


def _language(request):
    wanted = request.query.get("lang") or (request.headers.get("Accept-Language") or "en").split(",")[0]
    wanted = wanted.split("-")[0].strip().lower()
    known = {item["lang"] for item in STORE.get("content", {}).get("news", [])}
    return wanted if wanted in known else "en"


@route("GET", "/news-feed")
def news_feed(request):
    language = _language(request)
    today = datetime.date.today().isoformat()
    items = sorted((i for i in STORE.get("content", {}).get("news", []) if i["lang"] == language and i["date"] <= today),
                   key=lambda i: i["date"], reverse=True)
    body = "".join('<article><time datetime="%s">%s</time><h2>%s</h2><p>%s</p></article>'
                   % (i["date"], i["date"], escape(i["title"]), escape(i["text"])) for i in items)
    return reply_text(PAGE % (language, "News", "News", body or "<p>No news.</p>"), content_type="text/html; charset=utf-8")
