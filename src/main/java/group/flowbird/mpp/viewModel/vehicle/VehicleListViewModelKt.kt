package group.flowbird.mpp.viewModel.vehicle
