package group.flowbird.mpp.rest.interceptor
