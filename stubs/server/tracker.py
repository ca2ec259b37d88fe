"""Stand-in for the issue tracker that the feedback SDK files reports in
(group/flowbird/mobile/feedback/sdk/reporting/task/jira: its base URL is ConfigurationJira's url).
Seed data: data/tracker.json (STORE["tracker"]): the API users and their Basic tokens, the accounts
an issue can be assigned to, the projects with their issue types and components.

rest/api/2/issue/ creates an issue numbered per project (APP-1, APP-2, ...), .../{key}/assignee
assigns it, .../{key}/attachments keeps the multipart files sent with it (X-Atlassian-Token:
no-check required) and GET .../{key} reads the issue back with its assignee and attachments.
Errors as the tracker gives them: 401 without a known Basic token, 400 {"errorMessages", "errors"}
for a wrong field, 404 for an unknown issue.
"""
import hashlib

from server import LOCK, STORE, empty, reply_json, route


def db():
    return STORE["tracker"]


def bad(field, message, status=400):
    return reply_json({"errorMessages": [], "errors": {field: message}}, status)


def user_of(req):
    header = req.headers.get("Authorization") or ""
    return next((u for u in db()["users"] if header == "Basic " + u["token"]), None)


def issue_of(req):
    return db()["issues"].get(req.params["key"])


def guarded(handler):
    def run(req):
        if user_of(req) is None:
            return reply_json({"errorMessages": ["You are not authenticated."], "errors": {}}, 401)
        if "key" in req.params and issue_of(req) is None:
            return reply_json({"errorMessages": ["Issue does not exist"], "errors": {}}, 404)
        return handler(req)
    return run


@route("POST", "/rest/api/2/issue/")
@guarded
def create_issue(req):
    fields = (req.json() or {}).get("fields") or {}
    key = (fields.get("project") or {}).get("key")
    project = db()["projects"].get(key)
    if project is None:
        return bad("project", "valid project is required")
    if (fields.get("issuetype") or {}).get("name") not in project["issueTypes"]:
        return bad("issuetype", "valid issue type is required")
    if not (fields.get("summary") or "").strip():
        return bad("summary", "You must specify a summary of the issue.")
    for component in fields.get("components") or []:
        if component.get("id") not in project["components"]:
            return bad("components", "Component with id '%s' does not exist." % component.get("id"))
    with LOCK:
        number = 1 + sum(1 for k in db()["issues"] if k.startswith(key + "-"))
        issue = {"id": str(db()["nextId"]), "key": "%s-%d" % (key, number), "fields": dict(fields, assignee=None, attachment=[])}
        db()["nextId"] += 1
        db()["issues"][issue["key"]] = issue
    host = req.headers.get("Host") or "127.0.0.1"
    return reply_json({"id": issue["id"], "key": issue["key"], "self": "http://%s/rest/api/2/issue/%s" % (host, issue["id"])}, 201)


@route("PUT", "/rest/api/2/issue/{key}/assignee")
@guarded
def assign_issue(req):
    account_id = (req.json() or {}).get("accountId")
    account = next((a for a in db()["accounts"] if a["accountId"] == account_id), None)
    if account_id is not None and account is None:
        return bad("assignee", "User '%s' cannot be assigned issues." % account_id)
    with LOCK:
        issue_of(req)["fields"]["assignee"] = account
    return empty(204)


@route("POST", "/rest/api/2/issue/{key}/attachments")
@guarded
def attach(req):
    if req.headers.get("X-Atlassian-Token") != "no-check":
        return reply_json({"errorMessages": ["XSRF check failed"], "errors": {}}, 403)
    boundary = (req.headers.get("Content-Type") or "").partition("boundary=")[2].strip('"').encode()
    added = []
    with LOCK:
        issue = issue_of(req)
        for part in req.body.split(b"--" + boundary)[1:-1] if boundary else []:
            head, _, content = part.partition(b"\r\n\r\n")
            text = head.decode("utf-8", "replace")
            content = content[:-2] if content.endswith(b"\r\n") else content
            attachment = {"id": "%s%02d" % (issue["id"], len(issue["fields"]["attachment"]) + 1),
                          "filename": text.partition('filename="')[2].partition('"')[0],
                          "mimeType": text.partition("Content-Type: ")[2].strip() or "application/octet-stream",
                          "size": len(content), "sha256": hashlib.sha256(content).hexdigest()}
            issue["fields"]["attachment"].append(attachment)
            added.append(attachment)
    if not added:
        return bad("file", "No file was attached")
    return reply_json(added)


@route("GET", "/rest/api/2/issue/{key}")
@guarded
def get_issue(req):
    return reply_json(issue_of(req))
