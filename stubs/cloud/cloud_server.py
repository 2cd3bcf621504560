#!/usr/bin/env python3
# Stand-in for the app's hosts on this machine: the cloud API, the mobile (CSPP) API, the Cognito user pool, media storage,
# the Branch SDK's API (deep links).
"""A small local cloud server for the camera app, holding everything in memory.

It serves, on one port:
  /prod/...      the cloud API (APIUtils/CuboAPI): users, cameras, invitations and permissions, alerts, posts,
                 announcements, report settings and reports, services, setup info and status, lullabies,
                 connection logs, upload locations, the update check, growth tracking
  /oauth/...     the authorization-code call of the smart-home linking (root host)
  /mobile/...    the mobile API (Retrofit UserAuthApi, CameraSettingApi, RecaptchaApi)
  /cognito/...   the sign-in stand-in that keeps this machine's accounts (LocalCognitoAuthPlugin talks to it)
  /device/...    what a camera calls: register with a setup request id, report alerts, posts, reports, logs
  /storage/...   presigned uploads and the files they hold (also read as /file/KEY, the media host's form, and as
                 /file/storage/upload/KEY, the form the app's image loader makes of a stored file's whole address)
  /outbox        the e-mails and text messages the sign-in stand-in "sent" (its confirmation codes)
  /branch/...    the Branch SDK's API (Branch.setAPIUrl): its session calls resolve the link the app was opened with;
                 the SDK calls https only, so the port also speaks TLS, with a certificate made at start (openssl)
                 and served as /tls/cert.pem for the device to trust

The cloud API checks the bearer access token the sign-in stand-in issued (HS256, signed with this process' key).
Usage: python3 stubs/cloud/cloud_server.py [--port 8765] [--host 127.0.0.1]
The first line printed is "cloud server listening on http://HOST:PORT".
"""
import argparse
import base64
import hashlib
import hmac
import json
import os
import random
import re
import secrets
import socket
import ssl
import subprocess
import sys
import tempfile
import threading
import time
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ACCESS_TTL = 3600
REFRESH_TTL = 30 * 24 * 3600
CODE_TTL = {'signup': 24 * 3600, 'reset': 3600, 'attr': 24 * 3600, 'mfa': 180}
RESEND_LIMIT = 5          # codes a key may be sent within an hour
PAGE = 50
INVITEE_DOMAIN = 'invitation.app.example'


def now():
    return int(time.time())


def iso(ts):
    return datetime.fromtimestamp(ts, timezone.utc).strftime('%Y-%m-%dT%H:%M:%S.000Z')


def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b'=').decode()


def unb64(text):
    return base64.urlsafe_b64decode(text + '=' * (-len(text) % 4))


class ApiError(Exception):
    """An error answer: kind picks the body form of the API that raised it."""

    def __init__(self, status, code, message, kind=None):
        super().__init__(message)
        self.status, self.code, self.message, self.kind = status, code, message, kind


def cognito_error(kind, message):
    return ApiError(400, kind, message, 'cognito')


class Cloud:
    def __init__(self, catalog):
        self.lock = threading.RLock()
        self.key = secrets.token_bytes(32)
        self.users = {}            # sub -> account
        self.by_email = {}         # lower-case email -> sub
        self.codes = {}            # (purpose, key) -> {code, expires, old: [codes], sent: [times], data}
        self.challenges = {}       # session -> {sub, kind, expires}
        self.refresh = {}          # refresh token -> {sub, expires, revoked}
        self.revoked = set()       # access-token ids signed out
        self.outbox = []           # {to, subject, body, code, ts}
        self.cameras = {}          # device_id -> camera
        self.members = {}          # device_id -> {sub: role}
        self.invitations = {}      # invitation id -> invitation
        self.setups = {}           # rid -> {sub, device_id, tp, created, registered}
        self.alerts, self.posts, self.reports, self.temps = [], [], [], []
        self.files = {}            # storage key -> bytes
        self.oauth_codes = {}
        self.cspp_refresh = {}     # cspp refresh token -> {sub, revoked}
        self.catalog = catalog
        self.next_invitation = 1

    # ---- tokens -------------------------------------------------------------------------------
    def sign(self, claims):
        head = b64(json.dumps({'alg': 'HS256', 'typ': 'JWT'}).encode())
        # stamped finer than iat's whole seconds, so a global sign-out tells the tokens issued before it from those after
        body = b64(json.dumps(dict(claims, issued=time.time())).encode())
        sig = hmac.new(self.key, f'{head}.{body}'.encode(), hashlib.sha256).digest()
        return f'{head}.{body}.{b64(sig)}'

    def verify(self, token, use):
        """The claims of a token this server signed for `use`, or None when forged, expired or revoked."""
        try:
            head, body, sig = token.split('.')
            want = hmac.new(self.key, f'{head}.{body}'.encode(), hashlib.sha256).digest()
            if not hmac.compare_digest(want, unb64(sig)):
                return None
            claims = json.loads(unb64(body))
        except (ValueError, json.JSONDecodeError):
            return None
        if claims.get('token_use') != use or claims.get('exp', 0) <= now() or claims.get('jti') in self.revoked:
            return None
        user = self.users.get(claims.get('sub'))
        if user is None or claims.get('issued', 0) < user['signed_out_at']:
            return None
        return claims

    def issue(self, sub, refresh_token=None):
        user = self.users[sub]
        t = now()
        access = self.sign({'sub': sub, 'username': user['email'], 'token_use': 'access', 'iat': t,
                            'exp': t + ACCESS_TTL, 'jti': uuid.uuid4().hex})
        ident = self.sign({'sub': sub, 'email': user['email'], 'email_verified': user['email_verified'],
                           'phone_number': user['phone'], 'token_use': 'id', 'iat': t, 'exp': t + ACCESS_TTL,
                           'jti': uuid.uuid4().hex})
        if refresh_token is None:
            refresh_token = secrets.token_urlsafe(48)
            self.refresh[refresh_token] = {'sub': sub, 'expires': t + REFRESH_TTL, 'revoked': False}
        return {'AccessToken': access, 'IdToken': ident, 'RefreshToken': refresh_token, 'ExpiresIn': ACCESS_TTL}

    # ---- codes and the outbox ------------------------------------------------------------------
    def send_code(self, purpose, key, to, subject, data=None):
        t = now()
        entry = self.codes.get((purpose, key))
        sent = [s for s in (entry or {}).get('sent', []) if s > t - 3600]
        if len(sent) >= RESEND_LIMIT:
            raise cognito_error('LimitExceededException', 'Attempt limit exceeded, please try after some time.')
        code = f'{random.randint(0, 999999):06d}'
        old = (entry or {}).get('old', []) + ([entry['code']] if entry else [])
        self.codes[(purpose, key)] = {'code': code, 'expires': t + CODE_TTL[purpose], 'old': old,
                                      'sent': sent + [t], 'data': data}
        self.outbox.append({'to': to, 'subject': subject, 'body': f'Your verification code is {code}',
                            'code': code, 'ts': t})
        print(f'[outbox] to {to}: {subject}: {code}', flush=True)
        return code

    def check_code(self, purpose, key, code):
        """The data the code was sent with; a superseded or timed-out code counts as expired."""
        entry = self.codes.get((purpose, key))
        if entry is None:
            raise cognito_error('CodeMismatchException', 'Invalid verification code provided, please try again.')
        if code == entry['code']:
            if entry['expires'] <= now():
                raise cognito_error('ExpiredCodeException', 'Invalid code provided, please request a code again.')
            del self.codes[(purpose, key)]
            return entry['data']
        if code in entry['old']:
            raise cognito_error('ExpiredCodeException', 'Invalid code provided, please request a code again.')
        raise cognito_error('CodeMismatchException', 'Invalid verification code provided, please try again.')

    # ---- accounts --------------------------------------------------------------------------------
    def new_user(self, email, password, status):
        sub = str(uuid.uuid4())
        self.users[sub] = {'sub': sub, 'email': email, 'password': password, 'status': status,
                           'email_verified': False, 'phone': '', 'phone_verified': False, 'mfa': False,
                           'attributes': {}, 'signed_out_at': 0, 'created': now(), 'profile': None,
                           'consent': False}
        self.by_email[email.lower()] = sub
        return sub

    def user_by_name(self, name):
        sub = self.by_email.get((name or '').lower())
        if sub is None:
            raise cognito_error('UserNotFoundException', 'User does not exist.')
        return self.users[sub]

    def drop_user(self, sub):
        user = self.users.pop(sub)
        self.by_email.pop(user['email'].lower(), None)
        for did in [d for d, c in self.cameras.items() if c['owner'] == sub]:
            self.drop_camera(did)
        for roles in self.members.values():
            roles.pop(sub, None)

    def drop_camera(self, did):
        self.cameras.pop(did, None)
        self.members.pop(did, None)
        for iid in [i for i, inv in self.invitations.items() if inv['device_id'] == did]:
            del self.invitations[iid]

    def role(self, sub, did):
        return self.members.get(did, {}).get(sub)

    def my_cameras(self, sub):
        return [c for did, c in self.cameras.items() if self.role(sub, did)]


# ---- the Cognito stand-in -----------------------------------------------------------------------
def password_ok(password):
    if len(password or '') < 8:
        raise cognito_error('InvalidPasswordException', 'Password did not conform with policy: Password not long enough')


def delivery(medium, destination, attribute):
    return {'DeliveryMedium': medium, 'Destination': destination, 'AttributeName': attribute}


def masked(value):
    return value[:1] + '***' + value[value.find('@'):] if '@' in value else '+*******' + value[-4:]


def cognito(cloud, action, req):
    def access_user():
        claims = cloud.verify(req.get('AccessToken', ''), 'access')
        if claims is None:
            raise cognito_error('NotAuthorizedException', 'Access Token has been revoked')
        return cloud.users[claims['sub']], claims

    if action == 'SignUp':
        email = req.get('Username', '')
        if not re.match(r'^[^@\s]+@[^@\s]+\.[^@\s]+$', email):
            raise cognito_error('InvalidParameterException', 'Invalid email address format.')
        if email.lower() in cloud.by_email:
            raise cognito_error('UsernameExistsException', 'An account with the given email already exists.')
        password_ok(req.get('Password'))
        sub = cloud.new_user(email, req['Password'], 'UNCONFIRMED')
        cloud.users[sub]['attributes'].update(req.get('UserAttributes') or {})
        cloud.send_code('signup', sub, email, 'Confirm your account')
        return {'UserConfirmed': False, 'UserSub': sub, 'CodeDeliveryDetails': delivery('EMAIL', masked(email), 'email')}
    if action == 'ConfirmSignUp':
        user = cloud.user_by_name(req.get('Username'))
        if user['status'] != 'UNCONFIRMED':
            raise cognito_error('NotAuthorizedException', 'User cannot be confirmed. Current status is CONFIRMED')
        cloud.check_code('signup', user['sub'], req.get('ConfirmationCode'))
        user['status'], user['email_verified'] = 'CONFIRMED', True
        return {'UserSub': user['sub']}
    if action == 'ResendConfirmationCode':
        user = cloud.user_by_name(req.get('Username'))
        if user['status'] != 'UNCONFIRMED':
            raise cognito_error('InvalidParameterException', 'User is already confirmed.')
        cloud.send_code('signup', user['sub'], user['email'], 'Confirm your account')
        return {'CodeDeliveryDetails': delivery('EMAIL', masked(user['email']), 'email')}
    if action == 'InitiateAuth':
        params = req.get('AuthParameters') or {}
        if req.get('AuthFlow') == 'REFRESH_TOKEN_AUTH':
            entry = cloud.refresh.get(params.get('REFRESH_TOKEN', ''))
            if entry is None or entry['revoked'] or entry['sub'] not in cloud.users:
                raise cognito_error('NotAuthorizedException', 'Refresh Token has been revoked')
            if entry['expires'] <= now():
                raise cognito_error('NotAuthorizedException', 'Refresh Token has expired')
            tokens = cloud.issue(entry['sub'], params['REFRESH_TOKEN'])
            return {'AuthenticationResult': tokens}
        user = cloud.user_by_name(params.get('USERNAME'))
        if user['password'] != params.get('PASSWORD'):
            raise cognito_error('NotAuthorizedException', 'Incorrect username or password.')
        if user['status'] == 'UNCONFIRMED':
            raise cognito_error('UserNotConfirmedException', 'User is not confirmed.')
        session = secrets.token_urlsafe(32)
        if user['status'] == 'FORCE_CHANGE_PASSWORD':
            cloud.challenges[session] = {'sub': user['sub'], 'kind': 'NEW_PASSWORD_REQUIRED', 'expires': now() + 180}
            return {'ChallengeName': 'NEW_PASSWORD_REQUIRED', 'Session': session, 'ChallengeParameters': {}}
        if user['mfa'] and user['phone_verified']:
            cloud.challenges[session] = {'sub': user['sub'], 'kind': 'SMS_MFA', 'expires': now() + 180}
            cloud.send_code('mfa', session, user['phone'], 'Sign-in code')
            return {'ChallengeName': 'SMS_MFA', 'Session': session,
                    'ChallengeParameters': {'CODE_DELIVERY_DELIVERY_MEDIUM': 'SMS',
                                            'CODE_DELIVERY_DESTINATION': masked(user['phone'])}}
        return {'AuthenticationResult': cloud.issue(user['sub'])}
    if action == 'RespondToAuthChallenge':
        challenge = cloud.challenges.get(req.get('Session', ''))
        if challenge is None or challenge['expires'] <= now():
            raise cognito_error('NotAuthorizedException', 'Invalid session for the user, session is expired.')
        user = cloud.users[challenge['sub']]
        answer = req.get('Answer', '')
        if challenge['kind'] == 'SMS_MFA':
            cloud.check_code('mfa', req['Session'], answer)
        else:
            password_ok(answer)
            user['password'], user['status'] = answer, 'CONFIRMED'
        del cloud.challenges[req['Session']]
        return {'AuthenticationResult': cloud.issue(user['sub'])}
    if action == 'ForgotPassword':
        user = cloud.user_by_name(req.get('Username'))
        cloud.send_code('reset', user['sub'], user['email'], 'Reset your password')
        return {'CodeDeliveryDetails': delivery('EMAIL', masked(user['email']), 'email')}
    if action == 'ConfirmForgotPassword':
        user = cloud.user_by_name(req.get('Username'))
        password_ok(req.get('Password'))
        cloud.check_code('reset', user['sub'], req.get('ConfirmationCode'))
        user['password'] = req['Password']
        if user['status'] == 'UNCONFIRMED':
            user['status'], user['email_verified'] = 'CONFIRMED', True
        return {}

    user, claims = access_user()
    if action == 'GetUser':
        attrs = [{'Name': 'sub', 'Value': user['sub']}, {'Name': 'email', 'Value': user['email']},
                 {'Name': 'email_verified', 'Value': str(user['email_verified']).lower()}]
        if user['phone']:
            attrs += [{'Name': 'phone_number', 'Value': user['phone']},
                      {'Name': 'phone_number_verified', 'Value': str(user['phone_verified']).lower()}]
        attrs += [{'Name': k, 'Value': v} for k, v in user['attributes'].items()]
        return {'Username': user['sub'], 'UserAttributes': attrs,
                'UserMFASettingList': ['SMS_MFA'] if user['mfa'] else []}
    if action == 'ChangePassword':
        if user['password'] != req.get('PreviousPassword'):
            raise cognito_error('NotAuthorizedException', 'Incorrect username or password.')
        password_ok(req.get('ProposedPassword'))
        user['password'] = req['ProposedPassword']
        return {}
    if action == 'UpdateUserAttributes':
        details = []
        for attr in req.get('UserAttributes') or []:
            name, value = attr['Name'], attr['Value']
            if name == 'email':
                if value.lower() in cloud.by_email and cloud.by_email[value.lower()] != user['sub']:
                    raise cognito_error('AliasExistsException', 'An account with the given email already exists.')
                cloud.send_code('attr', (user['sub'], 'email'), value, 'Confirm your new e-mail', value)
                details.append(delivery('EMAIL', masked(value), 'email'))
            elif name == 'phone_number':
                if not value:
                    user['phone'], user['phone_verified'], user['mfa'] = '', False, False
                    continue
                if not re.match(r'^\+[0-9]{6,15}$', value):
                    raise cognito_error('InvalidParameterException', 'Invalid phone number format.')
                user['phone'], user['phone_verified'] = value, False
                cloud.send_code('attr', (user['sub'], 'phone_number'), value, 'Confirm your phone number', value)
                details.append(delivery('SMS', masked(value), 'phone_number'))
            else:
                user['attributes'][name] = value
        return {'CodeDeliveryDetailsList': details}
    if action == 'GetUserAttributeVerificationCode':
        name = req.get('AttributeName')
        entry = cloud.codes.get(('attr', (user['sub'], name)))
        target = (entry or {}).get('data') or (user['phone'] if name == 'phone_number' else user['email'])
        if not target:
            raise cognito_error('InvalidParameterException', f'No {name} to verify.')
        cloud.send_code('attr', (user['sub'], name), target, f'Confirm your {name}', target)
        return {'CodeDeliveryDetails': delivery('SMS' if name == 'phone_number' else 'EMAIL', masked(target), name)}
    if action == 'VerifyUserAttribute':
        name = req.get('AttributeName')
        value = cloud.check_code('attr', (user['sub'], name), req.get('Code'))
        if name == 'email':
            cloud.by_email.pop(user['email'].lower(), None)
            user['email'], user['email_verified'] = value, True
            cloud.by_email[value.lower()] = user['sub']
        elif name == 'phone_number':
            user['phone'], user['phone_verified'] = value, True
        return {}
    if action == 'SetUserMFAPreference':
        enabled = bool((req.get('SMSMfaSettings') or {}).get('Enabled'))
        if enabled and not user['phone_verified']:
            raise cognito_error('InvalidParameterException', 'User does not have delivery config set to turn on SMS_MFA')
        user['mfa'] = enabled
        return {}
    if action == 'GlobalSignOut':
        user['signed_out_at'] = time.time()
        for entry in cloud.refresh.values():
            if entry['sub'] == user['sub']:
                entry['revoked'] = True
        return {}
    if action == 'RevokeToken':
        cloud.revoked.add(claims['jti'])
        entry = cloud.refresh.get(req.get('Token', ''))
        if entry:
            entry['revoked'] = True
        return {}
    if action == 'DeleteUser':
        cloud.drop_user(user['sub'])
        return {}
    raise cognito_error('InvalidParameterException', f'Unknown action {action}')


# ---- the cloud API ------------------------------------------------------------------------------
def ok(data=None, **extra):
    body = {} if data is None else {'data': data}
    body.update(extra)
    return body


def app_error(code, message):
    return ApiError(200, code, message, 'cloud')


def default_permission(did):
    return json.dumps({'device_id': did, 'playback': True, 'audio': True, 'two_ways_talk': True,
                       'timeline_photos_videos': True, 'sleep_reports': True,
                       'notifications': {'face_cover': True, 'temperature': True, 'humidity': True,
                                         'danger_zone': True}})


def since_page(items, since, visible):
    rows = sorted((i for i in items if visible(i) and i['ts'] >= since), key=lambda i: i['ts'])
    return rows[:PAGE], len(rows) > PAGE


def camera_row(cloud, sub, cam):
    role = cloud.role(sub, cam['device_id'])
    return {'device_id': cam['device_id'], 'dev_admin_id': cam['dev_admin_id'], 'dev_admin_pwd': cam['dev_admin_pwd'],
            'license_id': cam['license_id'], 'nickname': cam['nickname'], 'permission': cam['permission'],
            'role': role, 'user_id': cam['owner'], 'tag': cam['tag'], 'created': iso(cam['created'])}


def owned(cloud, sub, did):
    if did not in cloud.cameras:
        raise app_error(404, 'camera not found')
    if cloud.role(sub, did) != 'admin':
        raise app_error(403, 'only the camera owner can do this')
    return cloud.cameras[did]


def member_of(cloud, sub, did):
    if did not in cloud.cameras or not cloud.role(sub, did):
        raise app_error(404, 'camera not found')
    return cloud.cameras[did]


def claimable(cloud, token):
    # a join that fails answers with its HTTP status and a {"message": ...} body: the join page picks its error by that text
    inv = next((i for i in cloud.invitations.values() if i['token'] == token), None)
    if inv is None or inv['device_id'] not in cloud.cameras:
        raise ApiError(404, 404, 'invitation not found', 'gateway')
    if inv['claimed']:
        raise ApiError(409, 409, 'invitation already claimed', 'gateway')
    if inv['expires'] <= now():
        raise ApiError(410, 410, 'invitation expired', 'gateway')
    return inv


def claim(cloud, sub, token):
    inv = claimable(cloud, token)
    if cloud.role(sub, inv['device_id']) is None:
        cloud.members.setdefault(inv['device_id'], {})[sub] = inv['role']
    inv['claimed'], inv['claimer'] = iso(now()), sub
    return inv


def invitation_row(inv):
    return {'id': inv['id'], 'name': inv['name'], 'role': inv['role'], 'created': iso(inv['created']),
            'expiration': iso(inv['expires']), 'claimed': inv['claimed'], 'url': inv['url'], 'device_id': inv['device_id']}


def cloud_api(cloud, method, path, query, body, sub, base):
    q = lambda k, d=None: query.get(k, [d])[0]
    user = cloud.users.get(sub) if sub else None
    if (method, path) == ('POST', 'mobile/update/mandate'):
        # the newest version the service knows of; an older app is asked to update, a much older one is forced to
        latest = cloud.catalog.get('app_version', {})
        version = int(body.get('version') or 0)
        newer = version < int(latest.get('version', 0))
        return {'version': version, 'is_update_version': newer,
                'info': {'force_update': newer and version < int(latest.get('minimum', 0)),
                         'latest': latest.get('version', 0)}}
    if (method, path) == ('POST', 'invitation'):
        inv = claimable(cloud, body.get('token'))
        password = secrets.token_urlsafe(12)
        invitee = cloud.new_user(f'{uuid.uuid4().hex[:12]}@{INVITEE_DOMAIN}', password, 'FORCE_CHANGE_PASSWORD')
        claim(cloud, invitee, inv['token'])
        return ok({'username': cloud.users[invitee]['email'], 'password': password})
    if (method, path) == ('POST', 'logoff'):
        if user:
            user['push_token'] = ''
        return ok({'result': 1})
    if user is None:
        raise ApiError(401, 401, 'Unauthorized', 'gateway')

    if (method, path) == ('POST', 'login'):
        user.setdefault('temperature_unit', 'C')
        user.setdefault('support_count', 0)
        user.update({'lang': body.get('lang'), 'time_zone': body.get('time_zone'), 'app_version': body.get('app_version')})
        if body.get('push_token'):
            user['push_token'] = body['push_token']
        return ok({'user_id': sub, 'created': iso(user['created']), 'support_count': user['support_count'],
                   'temperature_unit': user['temperature_unit']})
    if path == 'user':
        if method == 'GET':
            mine = {c['device_id'] for c in cloud.my_cameras(sub)}
            return ok({'alert_count': sum(1 for a in cloud.alerts if a['device_id'] in mine and a['ts'] > user.get('seen', 0)),
                       'post_count': sum(1 for p in cloud.posts if p['device_id'] in mine and p['ts'] > user.get('seen', 0)),
                       'support_count': user.get('support_count', 0)})
        if method == 'POST':
            if body.get('temperature_unit') not in ('C', 'F'):
                raise app_error(400, 'temperature_unit must be C or F')
            user['temperature_unit'] = body['temperature_unit']
            return ok({'result': 1})
        if method == 'DELETE':
            if body.get('email', '').lower() != user['email'].lower() or body.get('aid') != sub:
                raise app_error(400, 'the account does not match')
            cloud.drop_user(sub)
            return ok({'result': 1})
    if (method, path) == ('POST', 'user/email'):
        email = body.get('email', '')
        if email.lower() in cloud.by_email and cloud.by_email[email.lower()] != sub:
            raise app_error(409, 'email already in use')
        cloud.by_email.pop(user['email'].lower(), None)
        user['email'] = email
        cloud.by_email[email.lower()] = sub
        return ok({'result': 1})
    if (method, path) == ('DELETE', 'user/support_count'):
        user['support_count'] = 0
        return ok({'result': 1})
    if (method, path) == ('GET', 'user/referrer'):
        code = hashlib.sha1(sub.encode()).hexdigest()[:8]
        return {'url': f'{base}/r/{code}', 'message': f'Join me with referral code {code}'}
    if (method, path) == ('GET', 'review'):
        return {'url': cloud.catalog.get('review_url', f'{base}/review')}
    if (method, path) == ('POST', 'user/upload_location'):
        paths = []
        for name in body.get('files') or []:
            key = f'{sub}/{uuid.uuid4().hex}/{name}'
            sig = hmac.new(cloud.key, key.encode(), hashlib.sha256).hexdigest()
            paths.append({name: f'{base}/storage/upload/{key}?sig={sig}'})
        return ok({'path': paths})
    if (method, path) == ('GET', 'user/cameras'):
        cams = cloud.my_cameras(sub)
        return ok([camera_row(cloud, sub, c) for c in cams],
                  profiles=[{'device_id': c['device_id'], 'profile': c['profile']} for c in cams if c['profile']],
                  report_settings=[dict(c['report_setting'], device_id=c['device_id'], user_id=c['owner'])
                                   for c in cams if c['report_setting']])
    if path == 'user/camera' and method == 'DELETE':
        did = body.get('did')
        member_of(cloud, sub, did)
        if cloud.role(sub, did) == 'admin':
            cloud.drop_camera(did)
        else:
            del cloud.members[did][sub]
        return ok({'result': 1})
    if path == 'user/camera/babyProfile' and method in ('POST', 'PUT'):
        member_of(cloud, sub, body.get('device_id'))['profile'] = body.get('profile')
        return ok({'result': 1})
    if (method, path) == ('GET', 'camera/state'):
        cam = member_of(cloud, sub, q('device_id'))
        return ok({'device_id': cam['device_id'], 'state': cam['state'], 'updated': iso(cam['state_ts'])})
    m = re.fullmatch(r'camera/connectlog/(.+)', path)
    if m and method == 'GET':
        return ok(list(reversed(member_of(cloud, sub, m.group(1))['connectlog'])))
    if path == 'camera/setup_info':
        rid = random.randint(10 ** 9, 10 ** 10 - 1)
        cloud.setups[rid] = {'sub': sub, 'device_id': body.get('device_id'), 'tp': body.get('tp', '0'),
                             'created': now(), 'registered': None}
        return ok({'rid': rid})
    if (method, path) == ('GET', 'camera/setup_status'):
        setup = cloud.setups.get(int(q('id', '0')))
        if setup is None or setup['sub'] != sub:
            raise app_error(404, 'setup request not found')
        if setup['registered']:
            sts = 3
        else:
            sts = 2 if setup['created'] + 900 < now() else (1 if q('tp') == '1' else 0)
        return ok({'sts': sts, 'device_id': setup['registered']})
    if (method, path) == ('GET', 'lullabies'):
        return cloud.catalog.get('lullabies', {'v': 1, 'songs': []})
    if path.startswith('timeline/'):
        return timeline(cloud, method, path, query, body, sub, user)
    if path.startswith('user/camera/report_setting') or path in ('report/analysis', 'smart_temp/history'):
        return reports(cloud, method, path, query, body, sub)
    if path.startswith('user/invitation') or path == 'invitation' or path == 'user/camera/permission':
        return sharing(cloud, method, path, query, body, sub, base)
    if path.startswith('services/'):
        return services(cloud, method, path, query, body, sub)
    raise ApiError(404, 404, f'no route {method} /prod/{path}', 'gateway')


def timeline(cloud, method, path, query, body, sub, user):
    q = lambda k, d=None: query.get(k, [d])[0]
    mine = {c['device_id'] for c in cloud.my_cameras(sub)}
    if (method, path) == ('GET', 'timeline/alerts'):
        since = int(q('since', '0'))
        rows, more = since_page(cloud.alerts, since, lambda a: a['device_id'] in mine and sub not in a['hidden'])
        gone = [a['alert_id'] for a in cloud.alerts if a['device_id'] in mine and a['hidden'].get(sub, -1) >= since]
        user['seen'] = now()
        return ok([{k: v for k, v in a.items() if k != 'hidden'} for a in rows], hasMore=more, deleted=gone)
    if (method, path) == ('GET', 'timeline/posts'):
        since = int(q('since', '0'))
        rows, more = since_page(cloud.posts, since, lambda p: p['device_id'] in mine and not p['deleted'])
        gone = [p['id'] for p in cloud.posts if p['device_id'] in mine and p['deleted'] and p['modified'] >= since]
        changed = [p for p in cloud.posts if p['device_id'] in mine and not p['deleted'] and p['ts'] < since <= p['modified']]
        strip = lambda p: {k: v for k, v in p.items() if k not in ('deleted', 'modified', 'growth')}
        return ok([strip(p) for p in rows], hasMore=more, deleted=gone, changed=[strip(p) for p in changed])
    if (method, path) == ('DELETE', 'timeline/alert'):
        alert = next((a for a in cloud.alerts if a['alert_id'] == body.get('alert_id') and a['device_id'] in mine), None)
        if alert is None:
            raise app_error(404, 'alert not found')
        alert['hidden'][sub] = now()
        return ok({'result': 1})
    post = None
    if path in ('timeline/post', 'timeline/post/asset', 'timeline/post/growth'):
        post = next((p for p in cloud.posts if p['id'] == body.get('post_id') and p['device_id'] in mine
                     and not p['deleted']), None)
        if post is None:
            raise app_error(404, 'post not found')
    if (method, path) == ('DELETE', 'timeline/post'):
        post['deleted'], post['modified'] = True, now()
        return ok({'result': 1})
    if (method, path) == ('DELETE', 'timeline/post/asset'):
        assets = json.loads(post['assets'])
        kept = [a for a in assets if str(a.get('id')) != str(body.get('asset_id'))]
        if len(kept) == len(assets):
            raise app_error(404, 'asset not found')
        post['assets'], post['modified'] = json.dumps(kept), now()
        if not kept:
            post['deleted'] = True
        return ok({'result': 1})
    if (method, path) == ('POST', 'timeline/post/growth'):
        post['growth'] = {'height': body.get('height'), 'image_url': body.get('image_url'), 'keypoints': body.get('keypoints')}
        post['modified'] = now()
        return ok({'result': 1})
    if (method, path) == ('GET', 'timeline/posts/growth'):
        return ok([{'post_id': p['id']} for p in cloud.posts
                   if p['device_id'] in mine and not p['deleted'] and p['type'] == 'growth' and not p['growth']])
    if (method, path) == ('POST', 'timeline/alert/feedback'):
        alert = next((a for a in cloud.alerts if a['alert_id'] == body.get('alert_id') and a['device_id'] in mine), None)
        if alert is None:
            raise app_error(404, 'alert not found')
        alert['feedback'], alert['feedback_reason'] = int(body.get('feedback') or 0), body.get('reason') or ''
        return ok({'result': 1})
    if (method, path) == ('POST', 'timeline/report/feedback'):
        report = next((r for r in cloud.reports if str(r['id']) == str(body.get('report_id')) and r['device_id'] in mine), None)
        if report is None:
            raise app_error(404, 'report not found')
        report.update({'feedback': str(body.get('feedback')), 'feedback_type': str(body.get('feedback_type')),
                       'feedback_reason': body.get('feedback_reason'), 'feedback_time': iso(now()), 'modified': iso(now())})
        report['changed'] = now()
        return ok({'result': 1})
    if (method, path) == ('GET', 'timeline/announcements'):
        return ok([a for a in cloud.catalog.get('announcements', []) if a.get('enabled', 1)])
    raise ApiError(404, 404, f'no route {method} /prod/{path}', 'gateway')


def reports(cloud, method, path, query, body, sub):
    q = lambda k, d=None: query.get(k, [d])[0]
    if path == 'user/camera/report_setting':
        did = q('device_id') if method == 'GET' else body.get('device_id')
        cam = member_of(cloud, sub, did)
        if method == 'GET':
            return ok(dict(cam['report_setting'], device_id=did, user_id=cam['owner']) if cam['report_setting'] else None)
        if method == 'DELETE':
            cam['report_setting'] = None
            return ok({'result': 1})
        cam['report_setting'] = {'sleep_time': body.get('sleep_time'), 'wakeup_time': body.get('wakeup_time'),
                                 'time_zone': body.get('time_zone')}
        return ok(dict(cam['report_setting'], device_id=did, user_id=cam['owner']))
    if (method, path) == ('GET', 'report/analysis'):
        did, since = q('device_id'), int(q('since', '0'))
        member_of(cloud, sub, did)
        rows, more = since_page(cloud.reports, since, lambda r: r['device_id'] == did)
        changed = [r for r in cloud.reports if r['device_id'] == did and r['ts'] < since <= r.get('changed', 0)]
        strip = lambda r: {k: v for k, v in r.items() if k not in ('ts', 'changed')}
        return ok([strip(r) for r in rows], hasMore=more, changed=[strip(r) for r in changed], deleted=[])
    if (method, path) == ('GET', 'smart_temp/history'):
        did, end = q('device_id'), int(q('timestamp', str(now())))
        member_of(cloud, sub, did)
        rows = [{'temperature': t['temperature'], 'timestamp': t['timestamp']} for t in cloud.temps
                if t['device_id'] == did and end - 86400 < t['timestamp'] <= end]
        return {'has_data': bool(rows), 'data': rows}
    raise ApiError(404, 404, f'no route {method} /prod/{path}', 'gateway')


def sharing(cloud, method, path, query, body, sub, base):
    q = lambda k, d=None: query.get(k, [d])[0]
    if (method, path) == ('GET', 'user/invitations'):
        mine = {c['device_id'] for c in cloud.my_cameras(sub) if cloud.role(sub, c['device_id']) == 'admin'}
        return ok([invitation_row(i) for i in cloud.invitations.values() if i['device_id'] in mine])
    if (method, path) == ('POST', 'user/invitation'):
        did = body.get('device_id')
        owned(cloud, sub, did)
        if body.get('role', '').upper() not in ('PARTNER', 'OTHERS'):
            raise app_error(400, 'role must be PARTNER or OTHERS')
        token = secrets.token_urlsafe(16)
        inv = {'id': cloud.next_invitation, 'device_id': did, 'role': body['role'].upper(), 'name': body.get('name', ''),
               'token': token, 'created': now(), 'expires': now() + 7 * 86400, 'claimed': None, 'claimer': None,
               'url': f'{base}/invite?token={token}'}
        cloud.invitations[inv['id']] = inv
        cloud.next_invitation += 1
        return ok(invitation_row(inv))
    if (method, path) == ('PUT', 'user/invitation'):
        inv = cloud.invitations.get(int(body.get('invitation_id') or 0))
        if inv is None or inv['device_id'] != body.get('device_id'):
            raise app_error(404, 'invitation not found')
        owned(cloud, sub, inv['device_id'])
        inv['role'], inv['name'] = (body.get('role') or inv['role']).upper(), body.get('name', inv['name'])
        if inv['claimer'] and cloud.role(inv['claimer'], inv['device_id']):
            cloud.members[inv['device_id']][inv['claimer']] = inv['role']
        return ok(invitation_row(inv))
    if (method, path) == ('DELETE', 'user/invitation'):
        inv = cloud.invitations.get(int(q('invitation_id', '0') or 0))
        if inv is None:
            raise app_error(404, 'invitation not found')
        owned(cloud, sub, inv['device_id'])
        if inv['claimer']:
            cloud.members.get(inv['device_id'], {}).pop(inv['claimer'], None)
        del cloud.invitations[inv['id']]
        return ok({'result': 1})
    if (method, path) == ('PUT', 'invitation'):
        inv = claim(cloud, sub, body.get('token'))
        return ok({'device_id': inv['device_id'], 'role': inv['role']})
    if (method, path) == ('DELETE', 'invitation'):
        did = body.get('device_id')
        member_of(cloud, sub, did)
        if cloud.role(sub, did) == 'admin':
            raise app_error(400, 'the owner cannot leave the family')
        del cloud.members[did][sub]
        return ok({'result': 1})
    if path == 'user/camera/permission':
        if method == 'GET':
            return ok({'permission': member_of(cloud, sub, q('device_id'))['permission']})
        cam = owned(cloud, sub, body.get('device_id'))
        if not isinstance(body.get('permission'), dict):
            raise app_error(400, 'permission must be an object')
        cam['permission'] = json.dumps(body['permission'])
        return {'permission': cam['permission']}
    raise ApiError(404, 404, f'no route {method} /prod/{path}', 'gateway')


def services(cloud, method, path, query, body, sub):
    if (method, path) == ('GET', 'services/v1/subscribed'):
        return {'result': []}       # no device holds a service: nothing here is paid for
    if (method, path) == ('GET', 'services/subscriptions'):
        return ok([])
    if path == 'services/subscription' and method in ('POST', 'DELETE'):
        member_of(cloud, sub, body.get('device_id'))
        # purchases are checked with the app store, which this machine has no record of; no free offer is open
        raise app_error(402, 'the purchase could not be verified' if body.get('key') else 'this offer is not available')
    raise ApiError(404, 404, f'no route {method} /prod/{path}', 'gateway')


# ---- the mobile (CSPP) API ------------------------------------------------------------------------
def cspp_error(status, code, message):
    return ApiError(status, code, message, 'cspp')


def mobile_api(cloud, method, path, headers, body):
    bearer = lambda name: (headers.get(name) or '').removeprefix('Bearer ').strip()
    if (method, path) == ('POST', 'v2/user/login'):
        if not bearer('x-cb-authorization'):
            raise cspp_error(401, 21415, 'Missing cognito access token')
        claims = cloud.verify(bearer('x-cb-authorization'), 'access')
        if claims is None:
            raise cspp_error(401, 21416, 'Invalid cognito access token')
        user = cloud.users[claims['sub']]
        user.update({'lang': body.get('lang'), 'zone_name': body.get('zone_name'), 'push_token': body.get('push_token')})
        refresh = secrets.token_urlsafe(32)
        cloud.cspp_refresh[refresh] = {'sub': claims['sub'], 'revoked': False}
        t = now()
        access = cloud.sign({'sub': claims['sub'], 'token_use': 'cspp', 'iat': t, 'exp': t + ACCESS_TTL, 'jti': uuid.uuid4().hex})
        return {'data': {'provider': body.get('provider'), 'email': user['email'], 'lang': body.get('lang'),
                         'created': iso(user['created']), 'aws_id': claims['sub'], 'user_id': claims['sub'],
                         'email_verified': int(user['email_verified']), 'temperature_unit': user.get('temperature_unit', 'C'),
                         'support_count': user.get('support_count', 0), 'access_token': access, 'refresh_token': refresh}}
    if (method, path) == ('POST', 'v1/oauth/token'):
        entry = cloud.cspp_refresh.get(bearer('x-refresh-authorization'))
        if not bearer('x-refresh-authorization'):
            raise cspp_error(401, 21410, 'Missing refresh token')
        if entry is None:
            raise cspp_error(401, 21411, 'Invalid refresh token')
        if entry['revoked'] or entry['sub'] not in cloud.users:
            raise cspp_error(401, 21413, 'Refresh token revoked')
        t = now()
        return {'data': {'access_token': cloud.sign({'sub': entry['sub'], 'token_use': 'cspp', 'iat': t,
                                                     'exp': t + ACCESS_TTL, 'jti': uuid.uuid4().hex})}}
    if (method, path) == ('POST', 'v1/verify-recaptcha'):
        # the token the reCAPTCHA stand-in issued: the action and the time it was asked for, good for two minutes
        try:
            parts = json.loads(unb64(body.get('recaptcha_token') or ''))
            valid = now() - int(parts.get('ts', 0)) < 120 and bool(parts.get('action'))
        except (ValueError, json.JSONDecodeError, AttributeError):
            valid = False
        if not valid:
            raise cspp_error(400, 21422, 'reCAPTCHA verification failed')
        t = now()
        return {'jwt_token': cloud.sign({'sub': body.get('user_id', ''), 'token_use': 'recaptcha', 'action': parts['action'],
                                         'iat': t, 'exp': t + 300, 'jti': uuid.uuid4().hex})}
    if not bearer('x-cspp-authorization'):
        raise cspp_error(401, 21404, 'Missing access token')
    claims = cloud.verify(bearer('x-cspp-authorization'), 'cspp')
    if claims is None:
        raise cspp_error(401, 21405, 'Invalid access token')
    sub, user = claims['sub'], cloud.users[claims['sub']]
    if (method, path) in (('POST', 'v1/user/logout'), ('POST', 'v1/user/global-logout')):
        for token, entry in cloud.cspp_refresh.items():
            if entry['sub'] == sub and (path.endswith('global-logout') or token == body.get('cspp_refresh_token')):
                entry['revoked'] = True
        cloud.revoked.add(claims['jti'])
        return None
    if path == 'v1/user/push-token':
        user['push_token'] = body.get('push_token') if method == 'PUT' else ''
        return None
    if path == 'v1/user/consent':
        if method == 'POST':
            user['consent'] = True
            return None
        return {'consent_required': not user['consent']}
    if (method, path) == ('DELETE', 'v1/user/invitation'):
        did = body.get('device_id')
        if not cloud.role(sub, did) or cloud.role(sub, did) == 'admin':
            raise cspp_error(400, 21401, 'not a shared camera of this user')
        del cloud.members[did][sub]
        return None
    m = re.fullmatch(r'v1/camera/time-zone(?:/(.+))?', path)
    if m:
        did = m.group(1) if method == 'GET' else body.get('device_id')
        if did not in cloud.cameras or not cloud.role(sub, did):
            raise cspp_error(404, 21401, 'camera not found')
        if method == 'GET':
            return {'data': {'zone_name': cloud.cameras[did]['zone_name']}}
        cloud.cameras[did]['zone_name'] = body.get('zone_name')
        return None
    raise cspp_error(404, 21401, f'no route {method} /mobile/{path}')


# ---- the camera side ------------------------------------------------------------------------------
def device_api(cloud, method, path, headers, body):
    if (method, path) == ('POST', 'register'):
        setup = cloud.setups.get(int(body.get('rid') or 0))
        did = body.get('device_id')
        if setup is None or setup['registered'] or setup['created'] + 900 < now() or not did:
            raise ApiError(404, 404, 'setup request not found', 'cloud')
        cam = cloud.cameras.get(did)
        if cam is None or cam['owner'] != setup['sub']:
            if cam is not None:
                cloud.drop_camera(did)
            cam = {'device_id': did, 'owner': setup['sub'], 'nickname': body.get('nickname') or did[-4:],
                   'tag': str(body.get('tag', 3)), 'dev_admin_id': f'admin@{did}',
                   'dev_admin_pwd': body.get('dev_admin_pwd') or secrets.token_hex(8),
                   'license_id': body.get('license_id') or secrets.token_hex(10).upper(),
                   'created': now(), 'permission': default_permission(did), 'profile': None,
                   'report_setting': None, 'connectlog': [], 'state': 'online', 'state_ts': now(),
                   'zone_name': body.get('zone_name', 'UTC'), 'key': secrets.token_urlsafe(24)}
            cloud.cameras[did] = cam
            cloud.members[did] = {setup['sub']: 'admin'}
        setup['registered'] = did
        return {'device_id': did, 'device_key': cam['key'], 'dev_admin_id': cam['dev_admin_id'],
                'dev_admin_pwd': cam['dev_admin_pwd'], 'license_id': cam['license_id']}
    m = re.fullmatch(r'([^/]+)/(alert|post|report|temperature|connectlog|state)', path)
    cam = cloud.cameras.get(m.group(1)) if m else None
    if cam is None or headers.get('x-cb-device-key') != cam['key']:
        raise ApiError(401, 401, 'Unauthorized', 'gateway')
    did, kind, t = cam['device_id'], m.group(2), now()
    ts = int(body.get('ts') or t)
    if kind == 'alert':
        row = {'alert_id': str(uuid.uuid4()), 'device_id': did, 'image': body.get('image', ''),
               'params': json.dumps(body.get('params', {})), 'title': body.get('title', ''), 'tp': body.get('tp', ''),
               'user_id': cam['owner'], 'created': iso(ts), 'feedback': 0, 'feedback_reason': '',
               'profile': cam['profile'] or '', 'sound': body.get('sound', ''), 'ts': ts, 'type': body.get('type', 0),
               'hidden': {}}
        cloud.alerts.append(row)
        return {'alert_id': row['alert_id']}
    if kind == 'post':
        row = {'id': str(uuid.uuid4()), 'created': iso(ts), 'ts': ts, 'device_id': did, 'user_id': cam['owner'],
               'type': body.get('type', 'moment'), 'title': body.get('title', ''), 'content': body.get('content', ''),
               'url': body.get('url', ''), 'assets': json.dumps(body.get('assets', [])), 'profile': cam['profile'] or '',
               'deleted': False, 'modified': ts, 'growth': None}
        cloud.posts.append(row)
        return {'id': row['id']}
    if kind == 'report':
        row = dict(body, id=str(len(cloud.reports) + 1), device_id=did, user_id=cam['owner'], created=iso(ts),
                   modified=iso(ts), timestamp=ts, ts=ts)
        cloud.reports.append(row)
        return {'id': row['id']}
    if kind == 'temperature':
        cloud.temps.append({'device_id': did, 'temperature': float(body['temperature']), 'timestamp': ts})
        return {}
    if kind == 'connectlog':
        user = cloud.users.get(body.get('user_id') or cam['owner']) or {}
        cam['connectlog'].append({'p2p_status': int(body.get('p2p_status', 1)), 'p2p_status_ts': ts, 'device_id': did,
                                  'nickname': body.get('nickname') or user.get('email', ''),
                                  'os_type': body.get('os_type', 'android'), 'created': iso(ts)})
        return {}
    cam['state'], cam['state_ts'] = body.get('state', 'online'), t
    return {}


# ---- the Branch SDK's API ---------------------------------------------------------------------------
def branch_api(cloud, path, body, base):
    """The SDK's session calls. The link the app was opened with (the scanned invitation's address) resolves to the
    invitation's data, as the link made for it carries them; another link comes back as not a Branch link."""
    if path not in ('v1/install', 'v1/open', 'v1/logout'):
        raise ApiError(404, 404, f'no route /branch/{path}', 'gateway')
    bundle = body.get('randomized_bundle_token') if path != 'v1/logout' else None
    answer = {'session_id': secrets.token_hex(8), 'randomized_bundle_token': bundle or secrets.token_hex(8),
              'randomized_device_token': body.get('randomized_device_token') or secrets.token_hex(8)}
    answer['link'] = f'{base}/branch/a/{answer["randomized_bundle_token"]}'
    if path == 'v1/logout':
        return answer
    link = body.get('push_identifier') or body.get('android_app_link_url')
    inv = next((i for i in cloud.invitations.values() if link and i['url'] == link), None)
    data = {'+clicked_branch_link': inv is not None, '+is_first_session': path == 'v1/install'}
    if inv:
        cam = cloud.cameras[inv['device_id']]
        data.update({'~referring_link': link, 'owner_id': cam['owner'], 'expiration': iso(inv['expires']),
                     'token': inv['token']})
        baby = json.loads(cam['profile']).get('baby') if cam['profile'] else None
        if baby:
            data['baby_name'] = baby
    elif link:
        data['+non_branch_link'] = link
    answer['data'] = json.dumps(data)
    return answer


# ---- HTTP -------------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    cloud = None

    def log_message(self, fmt, *args):
        if os.environ.get('CLOUD_SERVER_LOG'):
            sys.stderr.write('%s %s\n' % (self.address_string(), fmt % args))

    def answer(self, status, body, headers=None):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/octet-stream' if isinstance(body, bytes) else 'application/json')
        self.send_header('Content-Length', str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        url = urlsplit(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length) if length else b''
        headers = {k.lower(): v for k, v in self.headers.items()}
        base = f'{"https" if isinstance(self.connection, ssl.SSLSocket) else "http"}://{self.headers.get("Host", "127.0.0.1")}'
        method, path, query = self.command, url.path, parse_qs(url.query)
        cloud = self.cloud
        try:
            if path.startswith('/storage/'):
                return self.storage(method, path[len('/storage/'):], query, raw)
            if path.startswith('/file/'):         # the media host's form of a stored file's address, or of its whole path
                return self.storage(method, path[1:].removeprefix('file/storage/'), query, raw)
            if path == '/tls/cert.pem':
                return self.answer(200, self.server.cert)
            try:
                body = json.loads(raw) if raw.strip() else {}
            except json.JSONDecodeError:
                raise ApiError(400, 400, 'the body is not JSON', 'gateway')
            with cloud.lock:
                if path.startswith('/cognito/'):
                    return self.answer(200, cognito(cloud, path[len('/cognito/'):], body))
                if path == '/outbox':
                    to = (query.get('to') or [''])[0].lower()
                    return self.answer(200, {'messages': [m for m in cloud.outbox if not to or m['to'].lower() == to]})
                if path.startswith('/mobile/'):
                    result = mobile_api(cloud, method, path[len('/mobile/'):].strip('/'), headers, body)
                    return self.answer(200, result if result is not None else {})
                if path.startswith('/branch/'):
                    return self.answer(200, branch_api(cloud, path[len('/branch/'):].strip('/'), body, base))
                if path.startswith('/device/'):
                    return self.answer(200, device_api(cloud, method, path[len('/device/'):].strip('/'), headers, body))
                if path == '/oauth/app/auth' and method == 'GET':
                    return self.answer(200, self.oauth(query, headers))
                if path.startswith('/prod/'):
                    token = (headers.get('x-cb-authorization') or '').removeprefix('Bearer ').strip()
                    claims = cloud.verify(token, 'access') if token else None
                    sub = claims['sub'] if claims else None
                    return self.answer(200, cloud_api(cloud, method, path[len('/prod/'):].strip('/'), query, body, sub, base))
            raise ApiError(404, 404, f'no route {method} {path}', 'gateway')
        except ApiError as e:
            if e.kind == 'cognito':
                return self.answer(e.status, {'__type': e.code, 'message': e.message})
            if e.kind == 'gateway':
                return self.answer(e.status, {'message': e.message})
            return self.answer(e.status, {'error': {'code': e.code, 'message': e.message}})

    def oauth(self, query, headers):
        q = lambda k: (query.get(k) or [''])[0]
        token = (headers.get('x-cb-authorization') or '').removeprefix('Bearer ').strip()
        claims = self.cloud.verify(token, 'access') if token else None
        if claims is None:
            return {'result_code': 1, 'error_type': 1, 'error_code': 401, 'message': 'sign in first'}
        if q('response_type') != 'code' or not q('client_id') or not q('redirect_uri'):
            return {'result_code': 1, 'error_type': 2, 'error_code': 400, 'message': 'invalid authorization request'}
        code = secrets.token_urlsafe(24)
        self.cloud.oauth_codes[code] = {'sub': claims['sub'], 'client_id': q('client_id'), 'state': q('state')}
        return {'result_code': 0, 'authorization_code': code}

    def storage(self, method, rest, query, raw):
        kind, _, key = rest.partition('/')
        if kind == 'upload' and method == 'PUT':
            want = hmac.new(self.cloud.key, key.encode(), hashlib.sha256).hexdigest()
            if not hmac.compare_digest(want, (query.get('sig') or [''])[0]):
                return self.answer(403, {'message': 'bad signature'})
            self.cloud.files[key] = raw
            return self.answer(200, {})
        if kind in ('file', 'upload') and method == 'GET' and key in self.cloud.files:
            return self.answer(200, self.cloud.files[key])
        return self.answer(404, {'message': 'no such file'})

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


class Server(ThreadingHTTPServer):
    """HTTP, and on the same port HTTPS for the callers that take https only (the Branch SDK)."""
    daemon_threads = True

    def __init__(self, address):
        super().__init__(address, Handler)
        host = address[0]
        with tempfile.TemporaryDirectory() as folder:
            cert, key = os.path.join(folder, 'cert.pem'), os.path.join(folder, 'key.pem')
            san = ('IP:' if re.fullmatch(r'[0-9.]+|[0-9a-fA-F:]+', host) else 'DNS:') + host
            subprocess.run(['openssl', 'req', '-x509', '-newkey', 'ec', '-pkeyopt', 'ec_paramgen_curve:prime256v1',
                            '-nodes', '-keyout', key, '-out', cert, '-days', '30', '-subj', f'/CN={host}',
                            '-addext', f'subjectAltName={san}'], check=True, capture_output=True)
            self.tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
            self.tls.load_cert_chain(cert, key)
            with open(cert, 'rb') as f:
                self.cert = f.read()

    def finish_request(self, request, client_address):
        if request.recv(1, socket.MSG_PEEK) == b'\x16':      # a TLS handshake's first byte
            with self.tls.wrap_socket(request, server_side=True) as request:
                return super().finish_request(request, client_address)
        return super().finish_request(request, client_address)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--host', default='127.0.0.1')
    parser.add_argument('--port', type=int, default=8765)
    parser.add_argument('--catalog', default=os.path.join(HERE, 'catalog.json'))
    args = parser.parse_args()
    with open(args.catalog, encoding='utf-8') as f:
        Handler.cloud = Cloud(json.load(f))
    server = Server((args.host, args.port))
    print(f'cloud server listening on http://{args.host}:{server.server_address[1]}', flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
