"""Stand-in for the backend's start-up services: the app version of a channel
(tm/$trademark/versions/{channel}/, as VersionInitializer reads it), the trademark with its
deployment countries (tm/$trademark/, as TrademarkInitializer reads it), the country documents
(translate/countries?country=XX) and the translation service of TranslationService
(translate/checkupdate and translate/android: a zip of values-<lang>/strings.xml built from
data/translations.json, with its SHA-1 in the X-Checksum header).

Seed data: data/versions.json, data/trademarks.json, data/countries.json, data/translations.json.
Country document paths are relative; they are answered as URLs of this server.
"""
import hashlib
import io
import xml.etree.ElementTree as ET
import zipfile
from xml.sax.saxutils import escape

from parking import base_url
from server import STORE, Reply, reply_json, reply_text, reply_xml, route

ENTRY = '<entry xmlns="http://www.w3.org/2005/Atom">%s<content type="xhtml"><div xmlns="http://www.w3.org/1999/xhtml">%s</div></content></entry>'


def _span(parent, prop, value):
    if value is not None:
        ET.SubElement(parent, "span", itemprop=prop).text = ("true" if value else "false") if isinstance(value, bool) else str(value)


@route("GET", "/tm/{tm}/versions/{channel}/")
def version(request):
    found = STORE.get("versions", {}).get(request.params["channel"])
    if found is None:
        return reply_text("<error>Unknown channel</error>", 404, "application/xml")
    div = ET.Element("div", itemprop="appVersions")
    channel = ET.SubElement(div, "div", itemprop=request.params["channel"])
    _span(channel, "min", found["min"])
    _span(channel, "last", found["last"])
    ET.SubElement(channel, "a", {"class": "updateUrl", "href": found["updateUrl"]}).text = found["updateUrl"]
    _span(channel, "pushService", found.get("pushService"))
    return reply_xml(ENTRY % ("<title>versions</title>", ET.tostring(div, encoding="unicode")))


def _country(li, country):
    kept = ("geo", "contact", "emailVerificationActive", "telephoneVerificationActive")
    for key, value in country.items():
        if key not in kept:
            _span(li, key, value)
    if "geo" in country:
        geo = ET.SubElement(li, "div", itemprop="geo")
        for key, value in country["geo"].items():
            ET.SubElement(geo, "meta", itemprop=key, content=str(value))
    if "contact" in country:
        contact = ET.SubElement(li, "div", itemtype="contact")
        for key, value in country["contact"].items():
            tag = "a" if key in ("facebook", "twitter") else "span"
            ET.SubElement(contact, tag, itemprop=key).text = value
    for key in ("emailVerificationActive", "telephoneVerificationActive"):
        if key in country:
            ul = ET.SubElement(li, "ul", itemprop=key)
            for brand in country[key]:
                ET.SubElement(ul, "li", id=brand["brand"], trigger=brand["trigger"]).text = brand["text"]


@route("GET", "/tm/{tm}/")
def trademark(request):
    found = STORE.get("trademarks", {}).get(request.params["tm"])
    if found is None:
        return reply_text("<error>Unknown trademark</error>", 406, "application/xml")
    content = ET.Element("div")
    _span(content, "isOccupancyEnabled", found.get("isOccupancyEnabled"))
    ul = ET.SubElement(content, "ul", itemprop="deploymentCountries")
    for country in found["deploymentCountries"]:
        _country(ET.SubElement(ul, "li"), country)
    title = "<title>%s</title>" % escape(request.params["tm"])
    return reply_xml(ENTRY % (title, "".join(ET.tostring(e, encoding="unicode") for e in content)))


@route("GET", "/translate/countries")
def country(request):
    iso = request.query.get("country", "").upper()
    found = next((c for c in STORE.get("countries", []) if c["iso"] == iso), None)
    if found is None:
        return reply_json({"error": "Unknown country"}, 404)
    base = base_url(request)
    return reply_json({k: (base + v if isinstance(v, str) and "/" in v and ":" not in v else v) for k, v in found.items()})


def translation_archive(request):
    """The zipped strings files of every language (each text in quotes, as Translation reads it)
    and their SHA-1, which changes with the translations. A text that is a path ("/...") is
    answered as a URL of this server."""
    base = base_url(request)
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w") as archive:
        for language, strings in sorted(STORE.get("translations", {}).items()):
            body = "".join('    <string name="%s">"%s"</string>\n' % (escape(k), escape(base + v[1:] if v.startswith("/") else v)) for k, v in sorted(strings.items()))
            info = zipfile.ZipInfo("values-%s/strings.xml" % language, (2024, 1, 1, 0, 0, 0))
            archive.writestr(info, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % body)
    data = buffer.getvalue()
    return data, hashlib.sha1(data).hexdigest()


@route("GET", "/translate/checkupdate")
def check_update(request):
    return reply_json({"isValid": request.query.get("hash") == translation_archive(request)[1]})


@route("GET", "/translate/android")
def translations(request):
    data, checksum = translation_archive(request)
    return Reply(200, data, "application/zip", {"Content-Disposition": "attachment; filename=translations.zip",
                                                 "X-Checksum": checksum})
